/*
 * Lists what a live screen can be told to show or asked about while a live or live call runs:
 * chat, guest slots, votes, mailbox stories, donations, lotties, rankings, counts and the finish
 * flow. Every member is abstract, and the only defaults are on parameters, so an implementation
 * must supply each method. LiveCallFullView extends it with call, camera and timer controls.
 */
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

interface LiveCallEventView {
    /**
     * Takes a numeric user id, whereas LivePlayView has an isChatBlocked that takes an Author; a
     * class implementing both keeps them as two separate overloads.
     */
    fun isChatBlocked(userId: Int): Boolean
    fun initLive()
    fun showLiveFinish()
    fun initLiveCall()
    fun showLiveEvent(event: LiveEventData)
    fun showChatServerError(type: String)
    /**
     * Accepts any number of slots, including none, as a vararg array; showSlots below takes the
     * same items as a List.
     */
    fun showUserSlots(vararg slot: UserSlot)

    fun showLoading()
    fun hideLoadingView()
    fun showGuide(text: String)

    fun showSlots(slots: List<UserSlot>)
    fun showJoinEvent(isRejoin: Boolean, event: LiveEventData)

    fun showActionGuide()
    fun showPlayMessage(msg: String)
    fun playItemEffect()

    fun showAuthor(author: Author)
    fun getConnectivityManager(): ConnectivityManager?
    fun removeSlotUser(userId: String)

    fun hideQuickMessages()
    /**
     * hasVote defaults to false, so a caller that only changes a content type's visibility need
     * not pass it; type may be null.
     */
    fun updatePlayContents(type: String?, visible: Boolean, hasVote: Boolean = false)
    /**
     * Shows the DJ's name and picture from the live.
     */
    fun updateDjProfile(live: LiveItem)
    fun initLiveView(live: LiveItem)

    fun showMailBoxStory(mailBox: MailBox, mailBoxStory: MailBoxStory)
    fun refreshChatList()
    fun showCallEnd()
    fun showExtendTime(formattedExtendTime: String)
    /**
     * isShow defaults to true, so a one-argument call shows the notice; url may be null.
     */
    fun showUpdateNotice(url: String?, isShow: Boolean = true)
    fun showSlotSpeaking(userId: String)

    fun updateChatMessage(userId: Int, message: String?)
    fun showWalkOutDialog(user: Author)
    fun updateFreeze(isFreeze: Boolean)
    fun setInputMessage(message: String)

    /**
     * Two overloads: a resource id alone, or a resource id followed by any number of String
     * arguments.
     */
    fun showToast(resId: Int)
    fun showToast(msgResId: Int, vararg args: String)
    fun hideVoteCountdown()
    fun showCallStart(call: Author, turn: String, timeoutSeconds: Long, totalParticipants: Boolean)
    /**
     * option has a default but sits before hasMedia, which has none, so a call that leaves option
     * out must name hasMedia, e.g. updateMuteUi(true, hasMedia = true).
     */
    fun updateMuteUi(userInfo: Boolean, option: Boolean = false, hasMedia: Boolean)
    fun showCallRequest(author: Author, isPlaying: Boolean, handler: TrackLocation)
    /**
     * Same signature as addChatMessage in LivePlayBaseView, so a class implementing both
     * interfaces fulfils both with one override.
     */
    fun addChatMessage(chatMessage: LiveChatMessage)

    fun showLiveInfoPopup(endTrack: LiveEndReason?)
    fun onCallStateChanged(call: Boolean, event: LiveEventData?)
    fun showFullScreenLottie(lottieJson: String)
    fun setMemberCountText(memberCount: String)
    fun showVoteCreated(vote: VoteCreateResponse)
    fun onVoteUpdated(voteId: Int, hasVoted: Boolean)
    fun showBadge(text: Int)
    fun showViewerCount(message: Int)
    fun showTopRank(type: Int, topRankList: List<LiveItem>)

    // region Sub Views
    fun updateChatItem(item: LiveChatMessage)
    /**
     * callInfo defaults to null, so a reason and a time alone are enough to show the popup.
     */
    fun showLiveFinishPopup(reason: LiveEndReason, time: Long, callInfo: ServerStatus? = null)
    fun isViewDetached(): Boolean
    /**
     * Fills the guest slot list of a live call; the DJ can tap its empty slots.
     */
    fun setupUserSlots(slotCount: Int, maxSlotCount: Int, isDj: Boolean)
    fun showLoginRequired()
    fun showMailBoxStarted(mailbox: MailBox, publish: Boolean, story: MailBoxStory?, isRestored: Boolean)
    fun showRank(rank: String)
    fun showCountdown()
    fun showEventBanner(reason: LiveEventData)
    fun showMailboxWriteButton()
    fun isInUserSlot(userId: Int): Boolean
    fun showVoteResult(result: VoteResultResponse)
    fun setSlotUserMute(userId: String, isMute: Boolean)
    fun finishActivity()
    fun showMailBoxPublishChanged(mailbox: MailBox, story: MailBoxStory)
    fun showTimer(text: Long)
    fun showEventToast(reason: LiveEventData)
    fun showEventState(reason: LiveEventData, color: Boolean, flag: Boolean)

    fun showEventDialog(event: LiveEventData)
    fun showMemberCount(count: Int)
    fun updateQuickMessages(newQuickMessages: List<ItemQuickMessage>)
    fun showSlotChange(count: Int)

    fun showAllQuickMessages()
    fun setQuickMessageEnabled(enabled: Boolean)
    /**
     * Plays the like effect over the live screen.
     */
    fun showLikeSticker()
    fun showLikeCount(likeCountFormatted: String, likeCountValue: Int)
    fun showSpoonAim(aim: SpoonAim, currentSpoon: Int)
    fun setServiceBlockResult(resultCode: Int, serviceBlock: ServerStatus)
    fun showItemLottie(lottieId: String, lottieJson: String?)
    fun updateSlotUser(userId: String)
    /**
     * optimizeSettings is required here, unlike applyOptimizeSettings in LiveCallControlView,
     * which accepts null.
     */
    fun showStickerDonation(author: Author, sticker: Sticker, count: Int, optimizeSettings: LiveOptimizeSettings)
    fun updateLiveStats(item: LiveItem?)
    // endregion

    // region Managers
    fun updateVoteCount(count: Int)

    fun showMailBoxOpened(response: MailBox)
    fun showRetry()
    fun playSpoonLottie()
    fun showSlotLimit(limit: Int)

    fun showRankingIncrease(increaseCount: Int)
    // endregion

    // region What LivePresenter asks of the screen (LiveFragment)
    fun shareLive(shortenerShareUrl: String)
    fun showStatusMessage(isShow: Boolean, messageResId: Int)
    // endregion
}

