package co.elvovik.home.noti

import core.coroutine.Lifecycle

/**
 * Presenter for the notice banners shown by a [NoticeView2].
 */
interface NoticePresenter : Lifecycle {

    /**
     * Load the banner notices
     */
    fun loadNotices()

    /**
     * Set the paused state
     */
    fun setPaused(isPaused: Boolean)

    /**
     * Check whether the reward ad was watched, then open the reward web page
     */
    fun checkRewardAd()

    /**
     * Called on a reward click; checks the login status first
     */
    fun onRewardClick()
}
