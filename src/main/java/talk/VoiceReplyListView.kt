package talk

import app.talk2.TalkVoiceInfo
import co.elvovik.domain.models.TalkItem
import co.elvovik.model.VoiceReplyItem

/**
 * The voice reply list screen implements this contract.
 */
interface VoiceReplyListView {
    /**
     * 리플이 없는 경우 보여줄 화면
     */
    fun showEmptyList()

    /**
     * Refreshes what follows the talk's state, such as the options menu.
     */
    fun refreshTalkState()

    /**
     * Talk의 상세 화면을 보여준다.
     */
    fun showTalkDetail(talkItem: TalkItem)

    fun showTalkLike(talkItem: TalkItem)

    /**
     * 토크 신고 화면 보여주기
     */
    fun showTalkReport(talkItem: TalkItem)

    /**
     * Talk Share 화면
     */
    fun showTalkShare(talkItem: TalkItem)


    /**
     * position is the reply's index in the shown list.
     */
    fun showVoiceReply(item: VoiceReplyItem?, talkVoiceInfo: TalkVoiceInfo?, position: Int)

    /**
     * UI Object :: loading spinner
     */
    fun showLoading()

    /**
     * Voice Reply List
     */
    fun showVoiceReplies(items: List<VoiceReplyItem>)

    /**
     * Count is a Long here, while TalkReplyView2 keeps replyCount as an Int.
     */
    fun showReplyCount(count: Long)

    /**
     * UI Object :: Toast Message
     */
    fun showToast(text: String?)

    /**
     * Voice Reply :: UI 플레이 결과를 반영합니다.
     */
    fun setReplyPlaying(isPlayed: Boolean, replyItem: VoiceReplyItem)

    /**
     * UI Object :: 뒤로 이동
     */
    fun goBack()

    /**
     * 음성 리플을 재생했을때 UI 반응
     * @param position 위치
     * @param margin 남은 플레이
     */
    fun onReplyPlayed(position: Int, margin: Long)

    fun showUrl(url: String?)

    /**
     * Read back by the presenter, so it must match the index passed to showVoiceReply.
     */
    val position: Int

    fun showReplyDeleted(voiceReplyItem: VoiceReplyItem)

    /**
     *  UI :: Refresh after a recording that could not start
     */
    fun showRecordingFailed()
}
