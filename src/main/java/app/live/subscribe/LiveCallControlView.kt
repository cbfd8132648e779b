package app.live.subscribe

import co.elvovik.core.model.live.LiveOptimizeSettings
import co.elvovik.core.model.live.play.vote.VoteCreateRequest
import co.elvovik.live.service.BroadcastService

/**
 * Adds call, slot, vote and mute control to the live play view.
 */
interface LiveCallControlView : LivePlayView {
    fun isCallActive(): Boolean
    fun isMicOn(): Boolean
    fun isSpeakerOn(): Boolean
    fun isLocked(): Boolean

    fun setVoiceOn(on: Boolean)
    /**
     * Both arguments have defaults, null mute state and sendServer true, so toggleMute() needs
     * none.
     */
    fun toggleMute(isMute: Boolean? = null, sendServer: Boolean = true)

    fun startCall()
    fun stopCall()
    fun joinCall(service: BroadcastService?, userId: String?, isEnabled: Boolean)
    fun endCall()
    fun onCallEnded()
    /**
     * slotIndex defaults to 1 when omitted.
     */
    fun onClickCallUMember(slotIndex: Int = 1)
    fun onSlotSelected(slotIndex: Int)

    fun getCallDuration(): Long

    fun createVote(request: VoteCreateRequest)
    fun setVoteEnforced(voteId: Int?, isEnforce: Boolean)

    fun setInvitedUsers(userIds: List<Int>)
    fun applyOptimizeSettings(scale: LiveOptimizeSettings?)

    fun onClickSlot(slotIndex: Int)
    fun onSlotReleased(slotIndex: Int)
}
