/*
 * Names the presets that AudioConfig maps to concrete bitrate, sample-rate and channel settings.
 */
package com.lorsatro.sdk.sing.data

enum class AudioProfile {
    SPEECH_COMMUNICATION_MONO,
    SPEECH_MEDIA_MONO,
    SPEECH_MEDIA_STEREO,
    MUSIC_MEDIA_MONO,
    MUSIC_MEDIA_STEREO,
    MUSIC_MEDIA_HIGH_QUALITY_MONO,
    MUSIC_MEDIA_HIGH_QUALITY_STEREO,
}
