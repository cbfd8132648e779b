/*
 * Declares notice and notification calls through RxJava. Notices come back as whole lists, and
 * notifications come as pages paired with a String, while getNotificationsNext takes a String next
 * and deleteNotification completes with no value.
 */
package app.api

import co.elvovik.core.model.notice.NoticeItem
import co.elvovik.model.NotificationItem
import io.reactivex.Completable
import io.reactivex.Single

interface NoticeApi {
    fun getNotices(): Single<List<NoticeItem>>

    fun getAllNotices(): Single<List<NoticeItem>>

    fun getScreenNotices(screenId: Int): Single<List<NoticeItem>>

    fun getNotifications(type: String?): Single<Pair<List<NotificationItem>, String>>

    fun getNotificationsNext(next: String): Single<Pair<List<NotificationItem>, String>>

    fun deleteNotification(id: String): Completable
}
