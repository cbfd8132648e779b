/*
 * Callbacks the presenter uses to update and navigate the screen; PreListenFragment implements
 * them.
 */
package app.discovery

interface PreListenView {
    fun setFollowStatus(follow: Boolean)
    fun updateProgress(progress: Long)
    fun openDiscovery()
    fun openLogin()

    fun showProgress(show: Boolean)
    fun showToast(resId: Int)
}
