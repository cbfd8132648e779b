/*
 * Resume, pause and unsubscribe hooks for a view's lifecycle.
 */
package app.giftcode

interface ViewLifecycle {

    fun onResume()

    fun onPause()

    fun unsubscribe()
}
