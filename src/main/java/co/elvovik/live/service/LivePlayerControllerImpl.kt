/*
 * Implements LivePlayerController by forwarding each call to the SpoonPlayService that
 * PlayServiceBinder returns at that moment. No service reference is stored: it is looked up again
 * on every access. A call made while no service is bound does nothing. In that case isPlaying and
 * canPlayLive return false, and joinLive and getPlaybackEvents return null.
 */
package co.elvovik.live.service

import android.app.Activity
import co.elvovik.core.model.live.GuestVolume
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.UserItem
import co.elvovik.player.PlayItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import com.lorsatro.sdk.common.device.SpoonAudioEffector.SpoonEffectMode

class LivePlayerControllerImpl : LivePlayerController {

    /**
     * This is a custom getter, not a stored field: each read calls PlayServiceBinder.getService(),
     * so two reads within one method may see different services.
     */
    val playService: SpoonPlayService?
        get() = PlayServiceBinder.getService()

    override fun isPlaying(): Boolean = playService?.isPlayingActive() ?: false

    override fun canPlayLive(live: LiveItem): Boolean = playService?.isLivePlaying(live) ?: false

    override fun joinLive(
        live: LiveItem,
        activity: Activity,
        event: (type: String, error: Int) -> Unit,
    ) = playService?.startLivePlayback(PlayItem.LivePlayItem(live), activity, event)

    override fun destroy() {
        playService?.releasePlayers()
    }

    override fun stopPlayback() {
        playService?.releaseSing()
    }

    override fun clearPlayer() {
        playService?.startSing()
    }

    override fun startLive(live: LiveItem) {
        playService?.finishLive(live)
    }

    override fun pausePlayback() {
        // Both reads go through the getter. checkLiveFinish runs only when isPlayingActive returns
        // true, and the second lookup stays null-safe in case the service is gone by then.
        if (playService?.isPlayingActive() == true) {
            playService?.checkLiveFinish()
        }
    }

    override fun resetPlayer() {
        playService?.resumeSing()
    }

    override fun setGuestVolume(
        guestVolume: GuestVolume,
    ) {
        playService?.setGuestVolume(guestVolume)
    }

    override fun setGuestCount(speakerCount: Int) {
        playService?.setSingOption(speakerCount)
    }

    override fun setGuestLevel(index: Int, level: Int) {
        playService?.setSingRange(index, level)
    }

    override fun addUser(index: Int, me: UserItem) {
        playService?.setSingUser(index, me)
    }

    override fun removeUser(userId: String) {
        playService?.removeSingUser(userId)
    }

    override fun rejectInvite(userId: String) {
        playService?.rejectSingInvite(userId)
    }

    override fun setMuted(isMute: Boolean) {
        playService?.setSingEnabled(isMute)
    }

    override fun setMuteListener(onUpdateMute: (userId: String, isMute: Boolean) -> Unit) {
        playService?.setMuteListener(onUpdateMute)
    }

    override fun setGuestPosition(index: Int, totalCount: Int) {
        playService?.setSingVolume(index, totalCount)
    }

    /**
     * No default is written for semitones here; the 0.0 default from the interface still applies,
     * whether the caller uses this type or the interface.
     */
    override fun setVoiceEffect(
        voiceMode: SpoonEffectMode,
        semitones: Double,
    ) {
        playService?.setVoiceEffect(voiceMode, semitones)
    }

    override fun finishLive() {
        playService?.stopSing()
    }

    override fun getPlaybackEvents() = playService?.getSingStateSubject()
}
