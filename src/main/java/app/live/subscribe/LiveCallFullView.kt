/*
 * Extends the live event callbacks with what a full live-call screen needs: camera preview,
 * timers, guest-slot size, YouTube actions, member lists, the Sori status, and the finish and edit
 * results. Three members, releaseLive, onBackPressed and updateLiveState, have empty default
 * bodies, so implementers may leave them out; every other member must be implemented.
 */
package app.live.subscribe

import co.elvovik.adapter.VoiceEffect
import co.elvovik.core.model.live.LiveOptimizeSettings
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveEndReason
import co.elvovik.live.view.livecall.members.data.CUMember
import co.elvovik.live.view.livecall.userslot.model.UserSlot
import com.lorsatro.sdk.sori.status.SoriStatus

interface LiveCallFullView : LiveCallEventView {
    // --- 전화 상태 ---
    fun showShareGuide()
    fun showCameraPreview()
    fun hideCameraPreview()
    fun setCameraOn(isOn: Boolean)
    fun showRoomInfo()
    fun showTimeAddButton()
    fun showFullCall()
    fun closeAllSubOptions()
    fun setupYoutube()
    fun showNetworkError()
    fun onManagerClick(user: Author)
    /**
     * The outer list may be null, and so may each slot in it.
     */
    fun getUserSlots(): List<UserSlot?>?
    fun showLiveError()
    fun onLiveLoaded()
    fun showVibrate(available: Boolean)
    fun isFullScreen(): Boolean
    fun isHostMode(): Boolean
    fun releaseLive() {}
    fun setSlotSize(size: Int)
    /**
     * Back on the DJ screen; nothing more to close by default.
     */
    fun onBackPressed() {}
    fun getSelectedVoiceEffect(): VoiceEffect
    fun sendLiveType(type: String)
    fun showCallStatus(type: String)
    fun onMemberCountChanged(memberCount: String)
    fun sendYoutubeAction(actionType: String)
    /**
     * Both arguments must be passed even though live may be null; the empty default ignores them.
     */
    fun updateLiveState(isLive: Boolean, live: LiveItem?) {}

    /**
     * The three member lists must be passed, even when empty.
     */
    fun showLiveCallMembers(
        liveItem: LiveItem,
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
