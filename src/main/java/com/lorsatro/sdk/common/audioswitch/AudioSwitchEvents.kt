/*
 * Callback reporting the selected device together with the available ones.
 */
package com.lorsatro.sdk.common.audioswitch

interface AudioSwitchEvents {
    fun onAudioDeviceChanged(
        audioDeviceType: AudioDevice,
        availableAudioDeviceList: Set<AudioDevice>,
    )
}
