/*
 * Holds the audio capture and encode settings: 48 kHz, two channels, 96 kbit/s, microphone source,
 * and an enabled flag. Only the source and the flag can change. sampleBufferSize turns these
 * values into the byte size of one capture buffer.
 */
package com.lorsatro.sdk.sori.configuration

import android.media.MediaRecorder

open class AudioConfig {

    companion object {
        private const val AUDIO_CHANNELS_MONO = 1
        private const val AUDIO_CHANNELS_STEREO = 2

        private const val AUDIO_SAMPLE_RATE = 48000
        private const val AUDIO_BITRATE = 96_000
        private const val AUDIO_SOURCE = MediaRecorder.AudioSource.MIC

        private const val BUFFERS_PER_SECOND = 100 // buffer callback rate
        private const val CALLBACK_BUFFER_SIZE_MS = 10 // buffer size in milliseconds

        private const val BITS_PER_SAMPLE = 16
    }

    // 48000 or 44100
    val audioSampleRate: Int = AUDIO_SAMPLE_RATE

    // mono or stereo
    val audioChannels: Int = AUDIO_CHANNELS_STEREO

    // 96_000
    val audioBitRate: Int = AUDIO_BITRATE

    var audioSource: Int = AUDIO_SOURCE

    var audioEnabled: Boolean = true

    /**
     * Stereo at 48 kHz gives 2 × 2 bytes × (48000 / 100 = 480 frames) = 1920 bytes, which is one
     * hundredth of a second of 16-bit PCM.
     */
    val sampleBufferSize: Int
        get() = audioChannels * (BITS_PER_SAMPLE / 8) * (audioSampleRate / BUFFERS_PER_SECOND)
}
