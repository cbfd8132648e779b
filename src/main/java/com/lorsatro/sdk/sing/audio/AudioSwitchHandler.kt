/*
 * Manages an AudioSwitch for one SingContext. start() creates it from the application context and
 * chooses voice-call or music routing from the configured audio profile. changeAudioType()
 * retargets the running instance, and stop() stops and drops it. Device changes reported to the
 * listener are logged and traced as DEVICE events. Before start or after stop the reference is
 * null, so changeAudioType does nothing.
 */
package com.lorsatro.sdk.sing.audio

import com.lorsatro.sdk.common.audioswitch.AudioDevice
import com.lorsatro.sdk.common.audioswitch.AudioSwitch
import com.lorsatro.sdk.common.audioswitch.AudioSwitchEvents
import com.lorsatro.sdk.common.audioswitch.AudioType
import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sing.SingContext
import com.lorsatro.sdk.sing.data.AudioProfile
import com.lorsatro.sdk.sing.utils.SingTracer

class AudioSwitchHandler(private val singContext: SingContext) {
    private var audioSwitch: AudioSwitch? = null
    /**
     * Passed to AudioSwitch.start. Only the selected device's name is traced, and the set of
     * available devices is ignored.
     */
    private val audioSwitchEvents: AudioSwitchEvents = object : AudioSwitchEvents {
        override fun onAudioDeviceChanged(selectedAudioDevice: AudioDevice, availableAudioDevices: Set<AudioDevice>) {
            Log.d(TAG, "AudioDeviceChanged selected: $selectedAudioDevice")
            singContext.tracer.info(
                SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.DEVICE.type)
                .add(SingTracer.LogParams.DESCRIPTION, selectedAudioDevice.name)
            )
        }
    }

    fun changeAudioType(type: AudioType) {
        try {
            audioSwitch?.let {
                it.setAudioType(type)
            }
        } catch (e: Exception) {
            var errorMessage = "Occurred Exception in setAudioType, type($type), exception: $e"
            if(audioSwitch == null) {
                errorMessage += ", audioSwitch is null"
            }

            singContext.tracer.warn(
                SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.type)
                .add(SingTracer.LogParams.DESCRIPTION, errorMessage))

            Log.d(TAG, errorMessage)
        }
    }

    fun start() {
        audioSwitch = AudioSwitch(singContext.applicationContext)

        // Only SPEECH_COMMUNICATION_MONO routes as a voice call. Every other profile uses MUSIC.
        val audioType = if (singContext.config.audioProfile == AudioProfile.SPEECH_COMMUNICATION_MONO)
            AudioType.VOICE_CALL else AudioType.MUSIC

        audioSwitch?.let {
            it.start(audioType, audioSwitchEvents)
        }
    }

    fun stop() {
        audioSwitch?.let {
            it.stop()
        }
        // Clearing the reference makes later changeAudioType calls no-ops until start runs again.
        audioSwitch = null
    }

    companion object {
        const val TAG = "AudioSwitchHandler"
    }
}
