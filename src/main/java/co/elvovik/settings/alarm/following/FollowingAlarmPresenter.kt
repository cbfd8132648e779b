/*
 * Actions the alarm settings screen asks of its presenter: toggle, paging, refresh, level changes
 * and teardown.
 */
package co.elvovik.settings.alarm.following

import co.elvovik.core.model.http.RespPushUserItem

interface FollowingAlarmPresenter {

    fun toggleLivePush()
    fun getPushUsersMore()
    fun refresh()
    fun updatePushLevel(following: RespPushUserItem, level: Int)
    fun unsubscribe()
}
