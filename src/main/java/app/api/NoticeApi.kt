package app.api

import co.elvovik.core.model.notice.NoticeItem
import co.elvovik.model.NotificationItem
import io.reactivex.Single

interface NoticeApi {
    fun getNotices(): Single<List<NoticeItem>>

    fun getAllNotices(): Single<List<NoticeItem>>

    fun getScreenNotices(screenId: Int): Single<List<NoticeItem>>

    /**
     * The second Pair value is a nullable String, the same type getNotificationsNext accepts as
     * next.
     */
    fun getNotifications(type: String?): Single<Pair<List<NotificationItem>, String?>>

    fun getNotificationsNext(next: String?): Single<Pair<List<NotificationItem>, String?>>

    fun deleteNotification(id: String): io.reactivex.Completable
}
