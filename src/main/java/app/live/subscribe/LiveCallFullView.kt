package app.live.subscribe

import co.elvovik.core.model.live.LiveOptimizeSettings
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveEndReason
import co.elvovik.live.view.livecall.members.data.CUMember
import co.elvovik.live.view.livecall.userslot.model.UserSlot
import com.lorsatro.sdk.sori.status.SoriStatus

/**
 * Extends the event view only, not LivePlayView, so no chat or room state is required.
 */
interface LiveCallFullView : LiveCallEventView {
    // --- 전화 상태 ---
    fun showCallGuide()
    fun showCamera()
    fun hideCamera()
    fun setCamera(isActive: Boolean)
    fun showRoomInfo()
    fun hideRoomInfo()
    fun showMemberList()
    fun hideMemberList()
    fun showVoteView()
    fun hideVoteView()
    fun showAuthorInfo(author: Author)
    /**
     * Both the list and each of its entries may be null.
     */
    fun getUserSlots(): List<UserSlot?>?
    fun showFullScreen()
    fun hideFullScreen()
    fun setFullScreen(isFullScreen: Boolean)
    fun isFullScreen(): Boolean
    fun applySettings(result: LiveOptimizeSettings?, isSelected: Boolean)
    fun closeCall()
    fun setSlotSize(size: Int)
    /**
     * duration defaults to 300 when omitted.
     */
    fun vibrate(duration: Long = 300L)
    fun setVibrateEnabled(isEnabled: Boolean)
    fun updateSoriStatus(mediaStatus: Boolean, event: SoriStatus?)
    fun showFollowMessage(message: String)
    fun showAnnouncement(text: String)
    fun setCallTime(time: Long)
    fun updateLiveState(isLive: Boolean, live: LiveItem?)

    /**
     * Only liveItem is nullable; the three member lists must be passed, even when empty.
     */
    fun showLiveCallMembers(
        liveItem: LiveItem?,
        speaker: List<CUMember>,
        author: List<CUMember>,
        hostProfile: List<CUMember>,
        reason: Int
    )

    fun setTimerSeconds(seconds: Int)

    // Called by LivePublicViewPresenter.
    fun initLive(live: LiveItem)

    fun updateElapsedTime(elapsed: Long)

    fun refreshMicButton()

    fun showPrepareFailed()

    fun onSoriStarted(isStart: Boolean, soriStatus: SoriStatus)

    fun showNetworkUnstable(show: Boolean)

    fun showTimeToast(time: Long)

    fun onLiveFinished()

    fun showPopup(popupMode: LiveEndReason)

    fun hideMailboxTools()

    fun openOptimizeSettings(settings: LiveOptimizeSettings?, isOverMaxUser: Boolean)

    fun onLiveEdited(isSuccess: Boolean, item: LiveItem?)
}
