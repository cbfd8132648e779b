/*
 * Contract for loading, paging, type-filtering and marking notifications read.
 */
package app.notification

import co.elvovik.model.NotificationItem
import core.coroutine.Lifecycle

interface NotificationPresenter : Lifecycle {
    fun readNotification(position: Int, item: NotificationItem?)
    fun readAll()
    fun loadNotices()
    fun loadNoticeMore()
    fun setNotiType(type: String?)
}
