package app.live.subscribe

import android.net.ConnectivityManager
import co.elvovik.adapter.VoiceEffect
import co.elvovik.core.model.common.ServerStatus
import co.elvovik.core.model.live.ItemQuickMessage
import co.elvovik.core.model.live.LiveOptimizeSettings
import co.elvovik.core.model.live.SpoonAim
import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import co.elvovik.core.model.live.play.vote.VoteCreateResponse
import co.elvovik.core.model.live.play.vote.VoteResultResponse
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveEndReason
import co.elvovik.live.model.LiveEventData
import co.elvovik.live.view.livecall.userslot.model.UserSlot
import co.elvovik.model.LiveChatMessage
import co.elvovik.store.model.Sticker
import co.elvovik.user.TrackLocation

/**
 * Event display callbacks; this does not extend LivePlayView, so implementers need not provide
 * chat or room state.
 */
interface LiveCallEventView {
    fun showJoinedLive(live: LiveItem)
    fun showLiveStart(live: LiveItem)
    fun showLiveFinish()
    fun showChatMessage(message: LiveChatMessage)
    fun showLiveEvent(event: LiveEventData)
    fun showStartAnimation()
    /**
     * Takes any number of slots, including none, whereas showSlots takes a List.
     */
    fun showUserSlots(vararg slot: UserSlot)

    fun showLoading()
    fun hideLoading()
    fun showGuide(text: String)

    fun showSlots(slots: List<UserSlot>)
    fun hideSlots()

    fun showWarning(title: String)
    fun showCountdownText(text: String, index: Int)
    fun showJoinMessage(text: String)

    fun showAuthor(author: Author)
    fun showEnd()
    fun showEmptyState()

    fun hideQuickMessages()
    fun setSoundEnabled(isEnabled: Boolean)
    /**
     * isShowOnlyPlay defaults to false, so callers can pass only the status and the ad flag.
     */
    fun updatePlayIcon(playStatus: String, isShowAd: Boolean, isShowOnlyPlay: Boolean = false)
    fun setInputEnabled(isEnable: Boolean)

    fun showMailBoxStory(mailBox: MailBox?, mailBoxStory: MailBoxStory?)
    fun hideCallControls()
    fun showCallEnd()
    fun showCallReject()
    /**
     * isShow defaults to true, so a call with just the url shows the notice.
     */
    fun showUpdateNotice(url: String, isShow: Boolean = true)
    fun showServerStatus(error: Int, message: String)

    fun showNameTag(userName: String, isTop: Boolean)
    fun showMailBoxDetail(mailBox: MailBox?, mailBoxStory: MailBoxStory?)
    fun showAuthorStore(author: Author, sticker: Sticker?, extraData: Int, result: LiveOptimizeSettings?)
    fun showAim(aim: SpoonAim?, displayTime: Int)

    fun showToast(resId: Int)
    /**
     * With no string arguments, Kotlin picks the one-argument overload above instead of this
     * vararg one.
     */
    fun showToast(msgResId: Int, vararg args: String)
    fun showDialogText(title: String, description: String?)
    fun showCallStart(call: Author, turn: String, timeoutSeconds: Long, totalParticipants: Boolean)
    /**
     * option defaults to false, but hasMedia after it has no default and must be named when option
     * is skipped.
     */
    fun updateMuteUi(userInfo: Boolean, option: Boolean = false, hasMedia: Boolean)
    fun showCallRequest(author: Author, isPlaying: Boolean, handler: TrackLocation?)
    fun showQuickMessage(text: String)

    fun showLiveInfoPopup(endTrack: LiveEndReason?)
    fun onCallStateChanged(call: Boolean, event: LiveEventData?)
    fun setStatus(callInfo: Boolean, call: Int)
    fun showTitle(text: String)
    fun showVoteCreated(vote: VoteCreateResponse?)
    fun isShowing(): Boolean
    fun showBadge(text: String)
    fun showViewerCount(message: Int)
    fun showChatReply(title: LiveChatMessage?)

    // region Sub Views
    fun showLiveUpdate(live: LiveItem)
    /**
     * callInfo defaults to null, so it can be left out.
     */
    fun showLiveFinishPopup(reason: LiveEndReason, time: Long, callInfo: ServerStatus? = null)
    fun showIndex(index: Int)
    /**
     * Both the list and each of its entries may be null.
     */
    fun showQuickMessages(items: List<ItemQuickMessage?>?)
    fun showSlotState(slotId: Int, requestType: Int, isEnabled: Boolean)
    fun showBanner(task: String)
    fun showCountMessage(count: Int)
    fun showCountdown()
    fun showEventBanner(reason: LiveEventData?)
    fun showHint(title: String)
    fun showLiveList(index: Int, lives: List<LiveItem>)
    fun showVoteResult(result: VoteResultResponse)
    fun showSubtitle(text: String)
    fun showStatusText(text: String)
    fun showDefaultState()
    fun showTimer(text: String)
    fun showEventToast(reason: LiveEventData?)
    fun showEventState(reason: LiveEventData?, color: Boolean, flag: Boolean)

    fun showEventDialog(event: LiveEventData?)
    fun showMemberCount(count: Int)
    fun showSlotIndex(index: Int)
    fun showSlotChange(count: Int)

    fun showSoundWave()
    fun setSlotOpen(slotId: Int, isOpen: Boolean)
    /**
     * Only mailBox is required; isEvent and force default to false, and story to null.
     */
    fun startMailBox(
        mailBox: MailBox,
        isEvent: Boolean = false,
        story: MailBoxStory? = null,
        force: Boolean = false
    )
    fun hasUser(userId: Int): Boolean
    fun showServerError(code: Int, status: ServerStatus?)
    // endregion

    // region Managers
    fun getNetworkManager(): ConnectivityManager?

    fun showMailBoxOpened(response: MailBox?)
    fun showRetry()
    fun showDuration(duration: Long)
    fun showSlotLimit(limit: Int)

    fun getVoiceEffect(): VoiceEffect?
    // endregion
}
