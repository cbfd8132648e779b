/*
 * Builds the AudioFocusRequest objects that AudioDeviceManager passes to requestAudioFocus on
 * Android O and later, and keeps for abandonAudioFocusRequest in stop(). The two builders differ
 * only in usage, media versus voice communication; both ask for full gain, accept delayed gain and
 * report changes to the given listener.
 */
package com.lorsatro.sdk.common.audioswitch

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

/**
 * The purpose of this class is to encapsulate the use of AudioFocusRequest.Builder.
 */
class AudioFocusRequestWrapper {

    /**
     * AudioFocusRequest for music.
     */
    @SuppressLint("NewApi")
    fun buildMusicUsageRequest(audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener):
            AudioFocusRequest {
        // The content type stays speech even for the media usage, so the usage alone tells the two
        // requests apart.
        val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()

        return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(audioFocusChangeListener)
                .build()
    }

    /**
     * AudioFocusRequest for voice.
     */
    @SuppressLint("NewApi")
    fun buildVoiceUsageRequest(audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener):
        AudioFocusRequest {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()

        // With delayed gain accepted, focus can arrive later through the listener as
        // AUDIOFOCUS_GAIN rather than at request time.
        return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes)
            .setAcceptsDelayedFocusGain(true)
            .setOnAudioFocusChangeListener(audioFocusChangeListener)
            .build()
    }
}
