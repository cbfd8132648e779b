package com.lorsatro.sdk.sing.track

import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sing.data.AudioFilter
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory

/**
 * Handler for a local audio track. This class can be used to mute the audio.
 */
class LocalAudioTrack(private val source: AudioSource, @get:JvmName("trackValue") val track: AudioTrack) {

	/**
	 * Mutes the local audio track.
	 *
	 * The audio from all local tracks are muted. This is generally triggered by a user action. This
	 * would stop the flow of the microphone audio.
	 */
	fun mute() {
		try {
			// setEnabled throws IllegalStateException once the track is disposed; it is logged,
			// not propagated.
			track.setEnabled(false)
		} catch (e: IllegalStateException) {
			Log.e(TAG, e.message.toString())
		}
	}

	/**
	 * Unmutes the local audio track.
	 *
	 * The audio from all local tracks are unmutes. This is generally triggered by a user action. This
	 * would continue the flow of the microphone audio.
	 */
	fun unmute() {
		try {
			track.setEnabled(true)
		} catch (e: IllegalStateException) {
			Log.e(TAG, e.message.toString())
		}
	}

	/**
	 * Releases the audio source of this track.
	 */
	fun close() {
		Log.d(TAG, "close()")
		closeSource()
	}

	private fun closeSource() {
		try {
			// Disposes only the source; the track is not disposed here. An IllegalStateException
			// means the source was already disposed, and is logged.
			source.dispose()
		} catch (e: IllegalStateException) {
			Log.e(TAG, "MediaSource has been disposed.")
		}

	}

	/**
	 * Gets the underlying audio track
	 */
	fun getTrack(): AudioTrack {
		return track
	}

	companion object {

		private val TAG = "LocalAudioTrack"

		private val AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation"
		private val AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl"
		private val AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter"
		private val AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression"

		/**
		 * Creates an audio track.
		 */
		internal fun createTrack(
			factory: PeerConnectionFactory,
			name: String,
			audioFilter: AudioFilter
		): LocalAudioTrack {
			// Create an audio source and track
			val constraints = MediaConstraints()

			Log.d(TAG, "Disabling audio processing")

			// Each AudioFilter field's toString() becomes the value of a mandatory constraint, so
			// the filter settings decide which processing the source uses.
			constraints.mandatory.add(
				MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT,
					audioFilter.acousticEchoCanceler.toString()))
			constraints.mandatory.add(MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT,
				audioFilter.autoGainController.toString()))
			constraints.mandatory.add(MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT,
				audioFilter.highpassFilter.toString()))
			constraints.mandatory.add(MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT,
				audioFilter.noiseSuppressor.toString()))

			// The source must exist before the track that wraps it. Both are kept together so
			// close() can dispose the source.
			val audioSource = factory.createAudioSource(constraints)

			val audioTrack = factory.createAudioTrack(name, audioSource)
			// The new track starts enabled, which means unmuted, until mute() is called.
			audioTrack.setEnabled(true)

			return LocalAudioTrack(audioSource, audioTrack)
		}
	}

}
