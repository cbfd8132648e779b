package com.lorsatro.sdk.common.audioswitch

/**
 * An audio output route that AudioDeviceManager finds and AudioSwitch selects; NONE means no
 * route is selected yet.
 */
enum class AudioDevice {
    NONE,
    EARPIECE,
    SPEAKER_PHONE,
    HEADSET,
    BLUETOOTH_SCO,
    BLUETOOTH_A2DP,
}
