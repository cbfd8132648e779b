package app.notification2

import app.api.NoticeApi
import co.elvovik.model.NotificationItem
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Thin pass-through to the notice API; it adds no caching, paging state or error handling.
 */
class NotificationInteractor(
    private val notiRepo: NoticeApi
) {

    /**
     * 사용자의 알림 목록을 가져옵니다.
     *
     * @param type 알림 유형. 요청된 알림 유형.
     * @return 알림 리스트와 추가 정보를 포함한 Single.
     */
    fun getNotifications(type: String?): Single<Pair<List<NotificationItem>, String>> {
        return notiRepo.getNotifications(type)
    }

    /**
     * 다음 페이지의 알림 목록을 가져옵니다.
     *
     * @param next 다음 페이지를 가져오기 위한 URL 또는 키.
     * @return 다음 페이지의 알림 리스트와 관련 정보를 포함한 Single.
     */
    fun getNotificationsNext(next: String): Single<Pair<List<NotificationItem>, String>> {
        return notiRepo.getNotificationsNext(next)
    }

    /**
     * 특정 알림을 삭제합니다.
     *
     * @param id 삭제할 알림의 ID.
     * @return 작업 완료 상태를 나타내는 Completable.
     */
    fun dismissNotification(id: String): Completable {
        return notiRepo.deleteNotification(id)
    }

    /**
     * 모든 알림을 삭제합니다.
     *
     * @return 작업 완료 상태를 나타내는 Completable.
     */
    fun dismissAllNotifications(): Completable {
        // The literal id "all" is sent in place of a single notification id.
        return notiRepo.deleteNotification("all")
    }
}
