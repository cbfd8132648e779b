/*
 * Reads notice lists from NoticeApi as Singles. getAnnouncements drops notices whose contents are
 * empty, while getNotices and getNoticesByScreen pass results through unchanged.
 */
package account.manager

import app.api.NoticeApi
import co.elvovik.core.model.notice.NoticeItem
import io.reactivex.Single

class NoticeUsecase(
    private val notiRepo: NoticeApi
) {
    fun getAnnouncements(): Single<List<NoticeItem>> {
        return notiRepo.getAllNotices().map { notices ->
            notices.filter { it.contents.isNotEmpty() }
        }
    }

    fun getNotices(): Single<List<NoticeItem>> {
        return notiRepo.getNotices()
    }

    /**
     * TalkHomeUsecase calls this with screen id 4.
     */
    fun getNoticesByScreen(screenId: Int): Single<List<NoticeItem>> {
        return notiRepo.getScreenNotices(screenId)
    }
}
