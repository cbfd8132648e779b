package app.mailbox

import app.api.LiveRepository
import co.elvovik.core.model.http.ReqMailBoxStory
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import io.reactivex.Single

/**
 * 사연 쓰기 UseCase 동작
 * @property liveRepo LiveRepository
 */
class MailBoxStoryUseCase(
    private val liveRepo: LiveRepository
){
    /**
     * 사연 쓰기
     * @param mailBoxId 우체통 ID
     * @param message 쓰기 내용
     * @param isAnonymous 익명 여부
     * @return Single<MailBoxStory>
     */
    fun sendMailBoxStory(mailBoxId: Int, message: String, isAnonymous: Boolean): Single<MailBoxStory> {
        // The request holds only the text and the anonymous flag. mailBoxId is passed separately
        // to the repository.
        val req = ReqMailBoxStory(message, isAnonymous)
        return liveRepo.writeMailBoxStory(mailBoxId, req)
    }
}
