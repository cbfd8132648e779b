/*
 * Declares the operations a caller needs to join a live broadcast and receive its CallEvent
 * stream, and to manage guest slots, volume, mute and voice effects. Both joinLive and
 * getPlaybackEvents may return null in place of a PublishSubject, so callers must handle having no
 * event stream.
 */
package co.elvovik.live.service

import android.app.Activity
import app.call.CallEvent
import co.elvovik.core.model.live.GuestVolume
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.UserItem
import com.lorsatro.sdk.common.device.SpoonAudioEffector.SpoonEffectMode
import io.reactivex.subjects.PublishSubject

interface LivePlayerController {

    fun isPlaying(): Boolean

    fun canPlayLive(live: LiveItem): Boolean

    /**
     * @param event : String - type,
     * <br> Int - error
     */
    fun joinLive(live: LiveItem, activity: Activity, event: (type: String, error: Int) -> Unit): PublishSubject<CallEvent>?

    fun destroy()

    fun stopPlayback()

    fun clearPlayer()

    fun startLive(live: LiveItem)

    fun pausePlayback()

    fun resetPlayer()

    fun setGuestVolume(guestVolume: GuestVolume)

    fun setGuestCount(speakerCount: Int)

    fun setGuestLevel(index: Int, level: Int)

    fun addUser(index: Int, me: UserItem)

    fun removeUser(userId: String)

    fun rejectInvite(userId: String)

    fun setMuted(isMute: Boolean)

    fun setMuteListener(onUpdateMute: (userId: String, isMute: Boolean) -> Unit)

    fun setGuestPosition(index: Int, totalCount: Int)

    /**
     * An implementation that overrides this inherits the 0.0 default for semitones, because Kotlin
     * does not allow an override to redeclare a default value.
     */
    fun setVoiceEffect(
        voiceMode: SpoonEffectMode,
        semitones: Double = 0.0,
    )

    fun finishLive()

    fun getPlaybackEvents(): PublishSubject<CallEvent>?
}
