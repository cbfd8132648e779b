package com.lorsatro.sdk.common.audioswitch

/**
 * This interface encapsulates all the events in charge of handling the audio device notifications.
 */
interface AudioDeviceManagerEvents {

    /**
     * This event is raised when the stream has changed.
     */
    fun resetAudioRoute()

    /**
     * This event is raised when there is any change in the list of available audio devices.
     */
    fun replaceAvailableDevices(newAudioDevices: MutableSet<AudioDevice>)
}
