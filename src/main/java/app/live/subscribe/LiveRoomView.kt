/*
 * Declares the callbacks a live room screen answers, on top of LiveCallEventView: login overlays,
 * call controls, gifts and the spoon wallet, chat state, end and error dialogs, and player state.
 * Implementers render whatever these calls report. Most members are abstract; onPlayerStopped,
 * onLiveStateReset and onResumeCheck have empty default bodies, so implementers may ignore them,
 * and startPurchaseSpoon is concrete and routes to onGiftPurchase.
 */
package app.live.subscribe

import co.elvovik.core.model.live.LiveItemField
import co.elvovik.core.model.youtube.YoutubePlayerState
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveEndReason
import co.elvovik.live.model.LiveEventData
import co.elvovik.store.model.EntryPoint
import co.elvovik.store.model.Sticker
import co.elvovik.store.model.SpoonWallet

interface LiveRoomView : LiveCallEventView {
    fun showBlockedPopup(author: Author?)

    fun updateLikeProgress(progress: Int, max: Int)

    fun onBlockSuccess(event: LiveEventData)

    fun hideLoginOverlay()

    fun showLoginOverlay()

    fun onCallStatusChanged(isCalling: Boolean)

    fun showLoginGuide()

    fun onTopBarShown()

    fun onLiveClosed()

    fun onRemainingTime(time: Long)

    fun showEndDialog(mode: LiveEndReason)

    fun onReconnectRequested()

    fun onLiveNotFound()

    fun onLiveEvent(event: LiveEventData)

    /**
     * The empty default body means an implementer overrides this only when it must react to the
     * player stopping.
     */
    fun onPlayerStopped() {}

    fun showStickerDialog(live: LiveItem, sticker: Sticker)

    fun onLiveLeaveRequested()

    fun onSlotMessageRequested(message: String)

    /**
     * With no argument this calls onGiftPurchase(EntryPoint.LIVE), so overriding onGiftPurchase
     * also changes what this does.
     */
    fun startPurchaseSpoon(entryPoint: EntryPoint = EntryPoint.LIVE) = onGiftPurchase(entryPoint)

    fun onSpoonCountUpdated(wallet: SpoonWallet?)

    fun showGiftPanel()

    fun onLiveStatusUpdated(live: LiveItem)

    fun onStoreItemsUpdated(managerIds: List<Int>?, items: List<LiveItemField>)

    fun onLiveChangedFlag(live: LiveItem)

    fun onNoticeShown(timeStr: String)

    fun onSlotsChanged()

    fun onChatStateChanged(state: Int)

    fun showErrorAndFinish(msg: Int)

    fun onStatusChanged(isInSleepMode: Boolean, status: Int)

    fun onEndClicked()

    fun onCallStartRequested()

    fun showInviteGuestDialog()

    fun onCallStateChanged(type: String)

    fun onLiveRefreshed()

    /**
     * Unlike the other callbacks it returns Any, so every implementer must give back a value.
     */
    fun onStaffMessageRequested(message: String): Any

    fun onLiveFinished(popupMode: LiveEndReason)

    fun onCloseClicked()

    fun onLiveStateReset() {}

    /**
     * isShow defaults to true, so a bare call shows the guide; pass false to hide it.
     */
    fun showUnmuteGuide(isShow: Boolean = true)

    /**
     * isMute is false unless the caller passes it.
     */
    fun onPlayerStateSynced(playerState: YoutubePlayerState, isMute: Boolean = false)

    /**
     * Empty by default, like onPlayerStopped and onLiveStateReset.
     */
    fun onResumeCheck() {}

    fun showUserProfile(user: Author)

    // Called by LiveSubscribePresenter.
    override fun finishActivity()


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
