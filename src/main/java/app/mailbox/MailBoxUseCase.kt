package app.mailbox

import app.api.LiveRepository
import app.util.onErrorThrowCompletable
import co.elvovik.core.model.http.ReqMailBox
import co.elvovik.core.model.http.ReqMailBoxDelete
import co.elvovik.core.model.http.ReqPublicMailBoxStory
import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

/**
 * 우체통 > 우체통 UseCase
 * @property liveRepo LiveRepository
 */
class MailBoxUseCase(
    private val liveRepo: LiveRepository
) {
    /**
     * 우체통 사연 쓰기
     * @param liveId 업로드할 라이브 오브젝트 ID
     * @param message 우체통 사연
     * @return Single<MailBox> MailBox Model
     */
    fun sendMailBoxMessage(liveId: Int, message: String): Single<MailBox> {
        // liveId and message go into the request unchanged. Any length or blank-message rule is
        // left to the repository or server.
        val req = ReqMailBox(liveId, message)
        return liveRepo.createMailBox(req)
    }

    /**
     * 우체통 pick 사연 삭제
     * @param mailBoxId 우체통 ID
     * @param storyId 선택사연 ID
     * @return Completable
     */
    fun deleteMailBoxStory(mailBoxId: Int, storyId: Int): Completable {
        val req = ReqMailBoxDelete(storyId)
        // The request carries only storyId, and mailBoxId is passed on its own. Of the calls here,
        // only this one routes errors through onErrorThrowCompletable.
        return liveRepo.deleteMailBox(mailBoxId, req).onErrorThrowCompletable()
    }

    /**
     * 우체통 상세 정보 로드
     * @param mailBoxId 우체통 ID
     * @return Single<Triple<MailBox, MailBoxStory, Pair<List<MailBoxStory>, String>>> MailBox, 선택사연, 사연 리스트
     */
    fun loadMailBoxDetail(mailBoxId: Int): Single<Triple<MailBox, MailBoxStory, Pair<List<MailBoxStory>, String>>> {
        // zip emits one Triple only after all three sources succeed. If any one fails, the whole
        // detail load fails. The Triple order follows the argument order: mailbox, picked story,
        // then the first story page with its next value.
        return Singles.zip(
            liveRepo.getMailBox(mailBoxId),
            liveRepo.getMailBoxStory(mailBoxId),
            liveRepo.getMailBoxStories(mailBoxId)
        )
    }

    /**
     * 우체통 페이징 별 리스트 로드
     * @param next 다음 페이지 호출 URL
     * @return Single<Pair<List<MailBoxStory>, String>> MailBoxStoryList, next
     */
    fun loadMailBoxStories(next: String): Single<Pair<List<MailBoxStory>, String>> {
        // next is the String from the Pair of a previous page load.
        return liveRepo.getMailBoxStoriesNext(next)
    }

    /**
     * 우체통 사연 재선
     * @param mailBoxId : 우체통 ID
     * @param storyId 재게시 사연 ID
     * @param isPublish 전체공개 여부
     * @param isReRepublish 재선정 여부
     * @return Completable
     */
    fun publishMailBoxStory(mailBoxId: Int, storyId: Int, isPublish: Boolean, isReRepublish: Boolean): Completable {
        // The request constructor is positional, so swapping the two Boolean arguments still
        // compiles.
        val req = ReqPublicMailBoxStory(storyId, isPublish, isReRepublish)
        return liveRepo.sendPublicMailBoxStory(mailBoxId, req)
    }
}
