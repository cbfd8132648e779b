package app.live.subscribe

import co.elvovik.core.model.live.LiveItemField
import co.elvovik.core.model.youtube.YoutubePlayerState
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveEndReason
import co.elvovik.live.model.LiveEventData
import co.elvovik.store.model.EntryPoint
import co.elvovik.store.model.Sticker
import co.elvovik.store.model.TalkView

/**
 * Extends LiveCallEventView, so every implementation must also provide all of that interface's
 * methods.
 */
interface LiveRoomView : LiveCallEventView {
    fun showHostProfile(author: Author)

    fun updateCount(total: Int, animate: Boolean)

    fun showFollowState(author: Author)

    fun showLoading2()

    fun hideLoading2()

    fun setLoading(loading: Boolean)

    fun showRetry2()

    fun hideRetry()

    fun showTimer()

    fun updateDuration(seconds: Long)

    fun showLiveError(error: LiveEndReason)

    fun reconnect()

    fun showEndedState()

    fun onLiveEvent(event: LiveEventData)

    fun setChatEnabled(enabled: Boolean)

    fun showItemDetail(item: LiveItem, view: TalkView?)

    fun hideItemDetail()

    fun requestYoutubeLink(videoId: String)

    /**
     * Kotlin bars overrides from restating defaults, so a call through this interface without an
     * argument always gets EntryPoint.LIVE.
     */
    fun startPurchaseSpoon(entryPoint: EntryPoint = EntryPoint.LIVE)

    fun showPurchaseResult(sticker: Sticker)

    fun showGiftPanel()

    fun showLiveItem(liveItem: LiveItem)

    fun updateFields(itemIds: List<Int>, fields: List<LiveItemField>)

    fun showProductCard(liveItem: LiveItem)

    fun showTitle2(title: String)

    fun closeSheet()

    fun updateViewers(total: Int, leaving: Int)

    fun updateLikes(likes: Int, animate: Boolean)

    fun setOverlayState(state: Boolean, type: Int)

    fun hideOverlay()

    fun showStartPrompt()

    fun showPausePrompt()

    fun showCountdown(remainSeconds: Int)

    fun resumePlayback()

    /**
     * Declared to return Any, so callers cannot rely on any specific result type.
     */
    fun showNotice(message: String): Any

    fun setCameraOn(enabled: Boolean)

    fun setSpeakerOn(enabled: Boolean)

    fun setMuteState(update: Boolean, left: Int)

    /**
     * A call with no argument passes true. Pass false explicitly for the other case.
     */
    fun showUnmuteGuidePopup(show: Boolean = true)

    /**
     * playWhenReady is false unless the caller passes it.
     */
    fun handleYoutubeController(state: YoutubePlayerState, playWhenReady: Boolean = false)

    fun showBanner()

    fun hideBanner()

    // Called by LiveSubscribePresenter.
    fun finishActivity()

    fun updateManagers(list: List<Int>?)

    fun onGiftPurchase(purchaseType: EntryPoint)

    fun onSendSpoonResult(isSuccess: Boolean, spoonType: Int)

    fun onFollowResult(author: Author)

    fun showDonationButton(isShow: Boolean)

    fun resetChatInput()

    fun clearChatInput()

    fun showGuide(position: Int, isShow: Boolean)

    fun setCallRequested(isRequested: Boolean)

    fun setCallControlVisible(visible: Boolean)

    fun setCallButtonState(textRes: Int, isSelected: Boolean)
}
