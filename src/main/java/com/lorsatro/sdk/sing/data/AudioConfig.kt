/*
 * Turns an AudioProfile into fixed capture and encoding settings: bitrate, sample rate, content
 * kind, source, usage, stereo flag and an audio filter. The init block sets every field from one
 * exhaustive when over the profile, so a new profile needs a new branch there that assigns each
 * val. Only audioFilter stays mutable afterward, through setAudioFilter1 or direct assignment. The
 * other settings never change once the object is constructed.
 */
package com.lorsatro.sdk.sing.data

class AudioConfig(val audioProfile: AudioProfile) {
    /**
     * Each nested enum wraps one Int, and value() returns the same Int that the value property
     * holds.
     */
    enum class Bitrate(val value: Int) {
        BITRATE_16(16),
        BITRATE_32(32),
        BITRATE_64(64),
        BITRATE_96(96),
        BITRATE_128(128),
        BITRATE_510(510);

        fun value() = value
    }

    enum class SampleRate(val value: Int) {
        SAMPLE_RATE_8(8000),
        SAMPLE_RATE_16(16000),
        SAMPLE_RATE_441(44100),
        SAMPLE_RATE_48(48000);

        fun value() = value
    }

    enum class Source(val value: Int) {
        RECORDING(1),
        VOICE_COMMUNICATION(7);
        fun value() = value
    }

    enum class Usage(val value: Int) {
        MEDIA(1),
        VOICE_COMMUNICATION(2);
        fun value() = value
    }

    enum class Content(val value: Int) {
        MUSIC(2),
        SPEECH(1);
        fun value() = value
    }

    val bitrate: Bitrate // kbit
    /**
     * All seven profile branches below pick 48000 Hz.
     */
    val sampleRate: SampleRate // hz
    val content: Content
    val source: Source
    val usage: Usage
    val useStereo: Boolean
    /**
     * Starts as the profile's preset filter; replacing it leaves the other settings and the
     * profile untouched.
     */
    var audioFilter: AudioFilter

    init {
        when (audioProfile) {
            // The only profile that enables all four filters and uses the voice-communication
            // source and usage; every other branch turns all filters off and uses recording and
            // media.
            AudioProfile.SPEECH_COMMUNICATION_MONO -> {
                bitrate = Bitrate.BITRATE_32
                sampleRate = SampleRate.SAMPLE_RATE_48
                content = Content.SPEECH
                source = Source.VOICE_COMMUNICATION
                usage = Usage.VOICE_COMMUNICATION
                useStereo = false
                audioFilter = AudioFilter(true, true, true, true)
            }
            AudioProfile.SPEECH_MEDIA_MONO -> {
                bitrate = Bitrate.BITRATE_32
                sampleRate = SampleRate.SAMPLE_RATE_48
                content = Content.SPEECH
                source = Source.RECORDING
                usage = Usage.MEDIA
                useStereo = false
                audioFilter = AudioFilter(false, false, false, false)
            }
            AudioProfile.SPEECH_MEDIA_STEREO -> {
                bitrate = Bitrate.BITRATE_64
                sampleRate = SampleRate.SAMPLE_RATE_48
                content = Content.SPEECH
                source = Source.RECORDING
                usage = Usage.MEDIA
                useStereo = true
                audioFilter = AudioFilter(false, false, false, false)
            }
            AudioProfile.MUSIC_MEDIA_MONO -> {
                bitrate = Bitrate.BITRATE_64
                sampleRate = SampleRate.SAMPLE_RATE_48
                content = Content.MUSIC
                source = Source.RECORDING
                usage = Usage.MEDIA
                useStereo = false
                audioFilter = AudioFilter(false, false, false, false)
            }
            AudioProfile.MUSIC_MEDIA_STEREO -> {
                bitrate = Bitrate.BITRATE_128
                sampleRate = SampleRate.SAMPLE_RATE_48
                content = Content.MUSIC
                source = Source.RECORDING
                usage = Usage.MEDIA
                useStereo = true
                audioFilter = AudioFilter(false, false, false, false)
            }
            // Differs from MUSIC_MEDIA_MONO only in bitrate, 96 instead of 64 kbit, while the
            // high-quality stereo branch below matches MUSIC_MEDIA_STEREO in every field.
            AudioProfile.MUSIC_MEDIA_HIGH_QUALITY_MONO -> {
                bitrate = Bitrate.BITRATE_96
                sampleRate = SampleRate.SAMPLE_RATE_48
                content = Content.MUSIC
                source = Source.RECORDING
                usage = Usage.MEDIA
                useStereo = false
                audioFilter = AudioFilter(false, false, false, false)
            }
            AudioProfile.MUSIC_MEDIA_HIGH_QUALITY_STEREO -> {
                bitrate = Bitrate.BITRATE_128
                sampleRate = SampleRate.SAMPLE_RATE_48
                content = Content.MUSIC
                source = Source.RECORDING
                usage = Usage.MEDIA
                useStereo = true
                audioFilter = AudioFilter(false, false, false, false)
            }
        }
    }

    /**
     * Swaps the whole filter object; to change one flag, pass a copy such as
     * audioFilter.copy(noiseSuppressor = false).
     */
    fun setAudioFilter1(audioFilter: AudioFilter) {
        this.audioFilter = audioFilter
    }
}
