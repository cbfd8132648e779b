package com.lorsatro.sdk.sing.track

import com.lorsatro.sdk.common.logging.Log
import org.webrtc.AudioTrack

/**
 *  Handler for a remote audio track. Application can use this class to pause and resume the
 *  playback of audio from a remote source.
 */
class RemoteAudioTrack(private val track: AudioTrack) {

    /**
     * Only stored and reported through volumeGain; nothing here applies it to the track. Starts at
     * 1.0, equal to DEFAULT_VOLUME.
     */
    private var gain: Double = 1.0
    /**
     * Returns the volume gain.
     */
    val volumeGain: Double
        get() = gain

    /**
     * Pauses the delivery of audio for this audio track.
     *
     *
     * Once paused, audio will not be sent to the pipeline until [play] is called.
     */
    fun pause() {
        try {
            // Disabling stops playback without releasing the track, so play() can enable it again.
            track.setEnabled(false)
        } catch (e: IllegalStateException) {
            Log.e(TAG, e.message.toString())
        }

    }


    /**
     * Resumes the delivery of audio for this audio track.
     *
     *
     * Calling this method will resume delivery of audio if [pause] had previously been
     * called. If the audio was not previously paused, calling this has no effect.
     */
    fun play() {
        try {
            track.setEnabled(true)
        } catch (e: IllegalStateException) {
            Log.e(TAG, e.message.toString())
        }

    }

    /**
     * Sets the [AudioTrack]'s volume.
     *
     * @param volume - The volume to apply to the track.
     */
    fun setTrackVolume(volume: Double) {
        try {
            // The value is passed on unchecked. It does not change volumeGain, which only
            // updateVolumeGain sets.
            track.setVolume(volume)
        } catch (e: IllegalStateException) {
            Log.e(TAG, "setTrackVolume: IllegalStateException " + e.message)
        }

    }

    /**
     * Updates the stored volume gain of the track.
     */
    fun updateVolumeGain(gain: Double) {
        this.gain = gain
    }

    companion object {

        private val TAG = "RemoteAudioTrack"
        const val DEFAULT_VOLUME = 1.0
    }
}
