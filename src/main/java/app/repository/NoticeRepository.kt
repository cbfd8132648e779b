/*
 * Fetches notices and notifications from serverRepo.media as RxJava Singles and Completables. Each
 * response is unwrapped with unwrapList, unwrapListWithCursor or onErrorThrowCompletable.
 * Notification lists are paged: the String in each Pair is the cursor that getNotificationsNext
 * takes to load the following page.
 */
package app.repository

import app.api.NoticeApi
import app.api.ServerConfig2
import app.util.onErrorThrowCompletable
import app.util.unwrapList
import app.util.unwrapListWithCursor
import co.elvovik.core.model.notice.NoticeItem
import co.elvovik.model.NotificationItem
import io.reactivex.Completable
import io.reactivex.Single

class NoticeRepository(
    private val serverRepo: ServerConfig2
): NoticeApi {
    /**
     * A getter, so serverRepo.media is read again on every call rather than captured once at
     * construction.
     */
    private val apiService get() = serverRepo.media


    override fun getScreenNotices(screenId: Int): Single<List<NoticeItem>> {
        return apiService.getBannerNotice(screenId)
            .unwrapList()
            .onErrorReturn { emptyList() }
    }

    override fun getNotifications(type: String?): Single<Pair<List<NotificationItem>, String>> {
        return apiService.getNotifications(type)
            .unwrapListWithCursor()
    }

    override fun deleteNotification(id: String): Completable {
        return apiService.getConfirmNoti(id).onErrorThrowCompletable()
    }

    override fun getAllNotices(): Single<List<NoticeItem>> {
        return apiService.getNotices().unwrapList()
    }

    override fun getNotificationsNext(next: String): Single<Pair<List<NotificationItem>, String>> {
        return apiService.getNotificationsNext(next).unwrapListWithCursor()
    }

    override fun getNotices(): Single<List<NoticeItem>> {
        return apiService.getPopupNotices().unwrapList()
    }
}
