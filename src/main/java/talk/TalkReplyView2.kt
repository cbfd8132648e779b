/*
 * Declares what the reply screen must offer: the reply id and count, list updates, selection and
 * playback of voice replies, progress and error display, and checks such as recording and whether
 * replying is enabled. Because it extends Lifecycle, implementers also supply that interface's
 * members.
 */
package talk

import app.talk2.TalkTab
import co.elvovik.domain.models.TalkItem
import co.elvovik.model.ReplyItem
import co.elvovik.model.VoiceReplyItem
import core.coroutine.Lifecycle

interface TalkReplyView2 : Lifecycle {
    fun getReplyId(): Long
    fun isOwnReply(item: ReplyItem?): Boolean

    /**
     * Read here; onVoiceRepliesInserted adjusts the count as replies are added.
     */
    fun getReplyCount(): Int
    fun showEmptyState()

    fun refresh()

    fun addReply(item: ReplyItem?)

    fun onVoiceRepliesInserted(i: Int)

    fun selectVoiceReply(item: VoiceReplyItem?, i: Int)

    fun scrollToReply(duration: Int)

    fun showError()

    fun hideProgress()

    fun dismissDialog()

    fun playReply(item: VoiceReplyItem)

    fun pause()

    fun isPlayingReply(): Boolean

    fun bind(item: TalkItem?, tab: TalkTab?)

    fun hasMore(): Boolean

    fun clearReplies()

    fun onReplyListEnd()

    fun isRecording(): Boolean

    fun isReplyEnabled(): Boolean
}
