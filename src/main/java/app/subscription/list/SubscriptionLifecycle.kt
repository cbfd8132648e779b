/*
 * Declares start, stop, resume and dispose, with no order stated between them.
 */
package app.subscription.list

interface SubscriptionLifecycle {
    fun start()
    fun stop()
    fun resume()
    fun dispose()
}
