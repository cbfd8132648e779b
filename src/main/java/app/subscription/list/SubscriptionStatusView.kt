/*
 * updateStatus takes the subscribed state as an Int plus a message.
 */
package app.subscription.list

interface SubscriptionStatusView {
    fun updateStatus(isSubscribed: Int, message: String)

    fun fetch()

    fun dispose()
    fun refresh()
    fun removeItem(pos: Int)
}
