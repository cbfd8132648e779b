package liveplay

import androidx.fragment.app.FragmentActivity
import app.chat.effect.ChatEffectViewModel
import app.live.subscribe.LivePlayView
import co.elvovik.store.model.StickerOrder
import co.elvovik.user.TrackLocation

/**
 * What a listener's live screen asks of its presenter beyond LivePlayView: playback, gifts and
 * donations, likes, the sleep timer, and taking part in a live call.
 */
interface LiveSubscribePlayView : LivePlayView {
    fun setResumeLive(resumeLive: Boolean)

    fun attachPlayer(activity: FragmentActivity?)

    fun reconnect()

    fun leaveLive()

    fun closeLive()

    fun release()

    fun refreshManagers()

    fun setSleepTimer(minutes: Int)

    // region Gifts, donations and likes
    fun getSpoonCount(): Long

    fun checkGiftAvailable(onResult: (Boolean) -> Unit)

    fun sendSticker(order: StickerOrder)

    fun initDonation()

    fun sendDonation(amount: Int, message: String, isTtsMuted: Boolean)

    fun sendChatWithEffect(message: String, effect: ChatEffectViewModel.ChatEffectList?, ranking: Int)

    /** The like heart: true once it is filled. */
    fun setGiftEnabled(isFilled: Boolean)

    fun setGiftPosition(position: Int)

    fun setGiftPanelVisible(isVisible: Boolean)

    fun showFanRecommendation(location: TrackLocation)
    // endregion

    // region Live call
    fun requestCall()

    fun cancelCallRequest(userId: Int)

    fun acceptInvite(slotCount: Int)

    fun rejectInvite()

    fun startCall(activity: FragmentActivity)

    fun setCallMute(userId: Int, isMute: Boolean)
    // endregion
}
