/*
 * Playback contract for a voice profile card: bind a profile, react to play clicks and timing,
 * then stop or release playback.
 */
package app.voiceprofile

import co.elvovik.core.model.http.RespVoiceProfile

interface VoiceProfileController {
    fun unsubscribe()
    fun bind(voiceProfile: RespVoiceProfile?)
    fun release()
    fun isPlayable(): Boolean
    /** True while this profile's voice is playing. */
    val isPlaying: Boolean
    fun onPlayClick()
    fun updatePlayTime(start: Int, end: Int)
    fun stopPlayback()
}
