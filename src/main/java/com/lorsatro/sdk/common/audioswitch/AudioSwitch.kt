/*
 * Routes audio to one device picked from the set of available devices that AudioDeviceManager
 * reports back to this class through AudioDeviceManagerEvents. Every route update first reapplies
 * the mode and audio focus for the current audio type, then picks the preferred device for that
 * type. A user's choice overrides that pick while the chosen device is available, and the result
 * is applied on a background coroutine and reported to the registered AudioSwitchEvents. start
 * must come first: it resets all selection state, creates a fresh coroutine scope and starts the
 * manager. stop hands the manager's shutdown to that scope and then cancels it.
 */
package com.lorsatro.sdk.common.audioswitch

import android.content.Context
import android.media.AudioManager
import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.common.utils.SpoonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AudioSwitch(applicationContext: Context) : AudioDeviceManagerEvents {

    companion object {
        private const val TAG = "AudioSwitch"
    }

    private enum class AudioSwitchState {
        STARTED,
        STOPPED,
    }

    private var events: AudioSwitchEvents? = null

    private var audioSwitchState: AudioSwitchState = AudioSwitchState.STOPPED

    private var coroutineScope = CoroutineScope(Dispatchers.Default)

    private val audioDeviceManager: AudioDeviceManager

    private var availableAudioDevices: MutableSet<AudioDevice> = HashSet()

    var currentAudioType: AudioType = AudioType.MUSIC
        private set

    /**
     * Device most recently routed to; it is NONE after start until the first route update.
     */
    var selectedAudioDevice = AudioDevice.NONE
        private set

    init {
        audioDeviceManager = AudioDeviceManager(applicationContext)
    }

    /**
     * Priority per type: MUSIC prefers A2DP, then a wired headset, then the speaker; VOICE_CALL
     * and BROADCAST prefer SCO, then a wired headset, then the speaker. For example, with
     * {BLUETOOTH_SCO, HEADSET} available, MUSIC yields HEADSET while VOICE_CALL yields
     * BLUETOOTH_SCO. SPEAKER_PHONE is returned even if it is not in the available set.
     */
    private fun getExpectedAudioDevice(): AudioDevice {
        val bluetoothHeadsetConnected = availableAudioDevices.contains(AudioDevice.BLUETOOTH_SCO)
        val a2dpDeviceConnected = availableAudioDevices.contains(AudioDevice.BLUETOOTH_A2DP)
        val wiredHeadsetAvailable = availableAudioDevices.contains(AudioDevice.HEADSET)

        return when (currentAudioType) {
            AudioType.MUSIC -> {
                when {
                    a2dpDeviceConnected -> AudioDevice.BLUETOOTH_A2DP
                    wiredHeadsetAvailable -> AudioDevice.HEADSET
                    else -> AudioDevice.SPEAKER_PHONE
                }
            }

            AudioType.VOICE_CALL, AudioType.BROADCAST -> {
                when {
                    bluetoothHeadsetConnected -> AudioDevice.BLUETOOTH_SCO
                    wiredHeadsetAvailable -> AudioDevice.HEADSET
                    else -> AudioDevice.SPEAKER_PHONE
                }
            }
        }
    }

    /**
     * NONE means no user choice; it is kept when the device disappears, so the choice is reapplied
     * if the device returns.
     */
    private var _userSelectedAudioDevice: AudioDevice = AudioDevice.NONE
    val userSelectedAudioDevice: AudioDevice
        get() = _userSelectedAudioDevice

    private fun notifyDevicesChanged() {
        Log.d(TAG, "New device status: " +
                "available=$availableAudioDevices, " +
                "selected=$selectedAudioDevice")
        events?.onAudioDeviceChanged(selectedAudioDevice, availableAudioDevices)
    }

    /**
     * Mode and focus are reapplied on every call, including calls that return early below; force
     * only bypasses the unchanged-device check.
     */
    private fun updateAudioRoute(force: Boolean = false) {
        setAudioAttributes()
        var newAudioDevice = getExpectedAudioDevice()
        // The user's choice wins only while it is in the available set; otherwise the type-based
        // pick is used.
        if (userSelectedAudioDevice != AudioDevice.NONE) {
            if (availableAudioDevices.contains(userSelectedAudioDevice)) {
                newAudioDevice = userSelectedAudioDevice
            }
        }

        if (!force) {
            // A selection of NONE never counts as a match, so the first update after start always
            // routes and notifies.
            if (selectedAudioDevice != AudioDevice.NONE && selectedAudioDevice == newAudioDevice) {
                Log.d(TAG, "The previous selected device and the current updated device match.")
                return
            }
        }

        selectedAudioDevice = newAudioDevice
        // The route change runs asynchronously, and listeners are notified without waiting for it.
        coroutineScope.launch {
            audioDeviceManager.setAudioRoute(selectedAudioDevice)
        }
        notifyDevicesChanged()
    }

    private fun setAudioAttributes() {
        Log.d(TAG, "setMode $currentAudioType")
        coroutineScope.launch {
            when (currentAudioType) {
                AudioType.MUSIC -> {
                    audioDeviceManager.setMode(AudioManager.MODE_NORMAL)
                    audioDeviceManager.requestMusicAudioFocus()
                }
                AudioType.VOICE_CALL -> {
                    audioDeviceManager.setMode(AudioManager.MODE_IN_COMMUNICATION)
                    audioDeviceManager.requestVoiceAudioFocus()
                }
                AudioType.BROADCAST -> {
                    audioDeviceManager.setMode(AudioManager.MODE_NORMAL)
                    audioDeviceManager.requestVoiceAudioFocus()
                }
            }
        }
    }

    /**
     * Stores the given set itself rather than a copy; the forced update notifies listeners even
     * when the selected device stays the same.
     */
    override fun replaceAvailableDevices(devices: MutableSet<AudioDevice>) {
        availableAudioDevices = devices

        updateAudioRoute(true)
    }

    override fun resetAudioRoute() {
        updateAudioRoute(true)
    }

    fun selectAudioDevice(device: AudioDevice) {
        // An unavailable device is only logged, not rejected; it is stored and takes effect once
        // it appears in the available set.
        if (!availableAudioDevices.contains(device)) {
            Log.e(TAG, "Can not select $device " +
                    "from available $availableAudioDevices")
        }
        _userSelectedAudioDevice = device
        updateAudioRoute()
    }

    fun setAudioType(audioType: AudioType) {
        currentAudioType = audioType
        // Forced because both the mode and focus and the device priority depend on the type.
        updateAudioRoute(true)
    }

    /**
     * Start managing audio devices.
     *
     * @param audioType Preferred audio type: MUSIC, VOICE_CALL or BROADCAST.
     * @param audioSwitchEvents Events registration
     */
    fun start(audioType: AudioType, audioSwitchEvents: AudioSwitchEvents) {
        Log.d(TAG, "start")

        SpoonUtils.logDeviceInfo(TAG)

        // A repeated start is ignored, keeping the earlier listener and type.
        if (audioSwitchState == AudioSwitchState.STARTED) {
            Log.e(TAG, "AudioSwitch is already active")
            return
        }
        audioSwitchState = AudioSwitchState.STARTED
        events = audioSwitchEvents
        currentAudioType = audioType
        _userSelectedAudioDevice = AudioDevice.NONE
        selectedAudioDevice = AudioDevice.NONE
        // Empties the current set in place, which may be a set handed in through
        // replaceAvailableDevices.
        availableAudioDevices.clear()

        // A new scope is needed because stop cancels the previous one.
        coroutineScope = CoroutineScope(Dispatchers.Default)
        coroutineScope.launch {
            // Passes this object as the event receiver, so the device list arrives through
            // replaceAvailableDevices.
            audioDeviceManager.start(this@AudioSwitch)
            audioDeviceManager.setMicrophoneMute(false)
        }
        Log.d(TAG, "AudioSwitch started")
    }

    /**
     * Stop managing audio devices.
     */
    fun stop() {
        Log.d(TAG, "stop")

        if (audioSwitchState != AudioSwitchState.STARTED) {
            Log.e(TAG, "Trying to stop AudioManager in incorrect state: $audioSwitchState")
            return
        }
        audioSwitchState = AudioSwitchState.STOPPED

        // Captured so that the cancel hits this scope even if a later start replaces
        // coroutineScope first.
        val stoppingScope = coroutineScope
        stoppingScope.launch {
            audioDeviceManager.stop()
            stoppingScope.cancel()
        }

        // Cleared at once, so notifications after this point reach no listener.
        events = null

        Log.d(TAG, "AudioSwitch stopped")
    }
}
