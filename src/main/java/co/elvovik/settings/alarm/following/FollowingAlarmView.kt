package co.elvovik.settings.alarm.following

import co.elvovik.core.model.http.RespPushUserItem

/**
 * showFollowings receives the whole accumulated list, not just one page.
 */
interface FollowingAlarmView {
    fun showLoading()
    fun hideLoading()
    fun showEmpty(empty: Boolean)
    fun showFollowings(followings: List<RespPushUserItem>)
}
