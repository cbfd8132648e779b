package com.lorsatro.sdk.common.audioswitch

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.telephony.TelephonyManager

import com.lorsatro.sdk.common.logging.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This class manages the audio devices available in the OS.
 *
 * @constructor Initializes the application audio manager.
 * @param applicationContext the current context of the application.
 * @param audioManager the Android audio manager.
 * @param audioFocusRequest the wrapper of Android audio manager focus request.
 *
 */
class AudioDeviceManager constructor(
    private val applicationContext: Context,
    private val audioManager: AudioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager,
    private val audioFocusRequest: AudioFocusRequestWrapper = AudioFocusRequestWrapper()
) : BroadcastReceiver() {

    companion object {
        private const val TAG = "AudioDeviceManager"

        private const val MAX_SCO_CONNECTION_ATTEMPTS = 2

        private const val BLUETOOTH_SCO_TIMEOUT_MS = 2000L
    }

    /**
     * Created on first use. stop() cancels its children, which ends any pending SCO retry timer.
     */
    private val coroutineScope by lazy { CoroutineScope(Dispatchers.IO) }

    private var events: AudioDeviceManagerEvents? = null
    private var savedAudioMode = 0
    private var savedIsSpeakerPhoneOn = false
    private var savedIsMicrophoneMute = false
    private var audioRequest: AudioFocusRequest? = null
    private var isAudioFocusLost = false
    private var isScoAudioConnected = false
    private var scoConnectionAttempts = 0
    private var wasRinging = false

    /**
     * Notifies when the available audio devices have been changed.
     */
    private val audioDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
            Log.d(TAG, "Audio devices added")
            onAudioDeviceChanged()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
            Log.d(TAG, "Audio devices removed")
            onAudioDeviceChanged()
        }
    }

    /**
     * Notifies when the audio focus request result is received.
     */
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                Log.d(TAG, "Audio focus gained")
                // Only a gain that follows a loss resets the route. A gain with no earlier loss
                // leaves the route alone.
                if (isAudioFocusLost) {
                    events?.resetAudioRoute()
                }
                isAudioFocusLost = false
            }
            // Transient and duckable losses are handled the same as a permanent loss.
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                Log.d(TAG, "Audio focus lost")
                isAudioFocusLost = true
            }
            else -> Log.d(TAG, "Audio focus unknown event $focusChange")
        }
    }

    /**
     * Starts the audio manager.
     *
     * @param audioDeviceManagerEvents to receive the notifications.
     */
    fun start(audioDeviceManagerEvents: AudioDeviceManagerEvents) {
        this.events = audioDeviceManagerEvents
        // Must run before any mode, mute or speakerphone change, so that stop() restores the state
        // from before start.
        cacheAudioState()
        // With a null handler, the callbacks run on the main looper. Android reports the already
        // connected devices through onAudioDevicesAdded right after registration, so events
        // receives an initial device list.
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, null)
        applicationContext.registerReceiver(this, IntentFilter().apply {
            addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        })
    }

    /**
     * Stops the audio manager.
     */
    @SuppressLint("NewApi")
    fun stop() {
        // Cancel first so that a retry timer still waiting in delay cannot start SCO again after
        // it is stopped below.
        coroutineScope.coroutineContext.cancelChildren()
        stopBluetoothSco()
        // Puts back the mode, mute and speakerphone values cached by start.
        restoreAudioState()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later, focus is abandoned with the same request object that was passed to
            // requestAudioFocus. Before O, focus is tied to the listener instead.
            audioRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
            }
        } else {
            audioManager.abandonAudioFocus(audioFocusChangeListener)
        }
        // Throws if this receiver was never registered, so stop must only follow start.
        applicationContext.unregisterReceiver(this)
        audioManager.unregisterAudioDeviceCallback(audioDeviceCallback)
        events = null
    }

    /**
     * Sets the microphone mute state.
     */
    fun setMicrophoneMute(microphoneMute: Boolean) {
        // Skips the system write when the value is already set.
        if (audioManager.isMicrophoneMute == microphoneMute) {
            return
        }
        audioManager.isMicrophoneMute = microphoneMute
    }

    /**
     * Set the audio manager mode.
     */
    fun setMode(audioMode: Int) {
        audioManager.mode = audioMode
    }

    /**
     * Requests audio focus for voice.
     */
    @SuppressLint("NewApi")
    fun requestVoiceAudioFocus() {
        // Cleared before each request, so a loss from an earlier request does not trigger a route
        // reset on this gain.
        isAudioFocusLost = false
        val focusRequest =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioFocusRequest.buildVoiceUsageRequest(audioFocusChangeListener)
                    .also { audioRequest = it }
                    ?.let { audioManager.requestAudioFocus(it) }
            } else {
                audioManager.requestAudioFocus(
                        audioFocusChangeListener,
                        AudioManager.STREAM_VOICE_CALL,
                        AudioManager.AUDIOFOCUS_GAIN)
            }
        printAudioFocusRequestResult(result = focusRequest)
    }

    /**
     * Requests audio focus for music.
     */
    @SuppressLint("NewApi")
    fun requestMusicAudioFocus() {
        isAudioFocusLost = false
        val focusRequest =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioFocusRequest.buildMusicUsageRequest(audioFocusChangeListener)
                            .also { audioRequest = it }
                            ?.let { audioManager.requestAudioFocus(it) }
                } else {
                    audioManager.requestAudioFocus(audioFocusChangeListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN)
                }
        printAudioFocusRequestResult(result = focusRequest)
    }

    /**
     * Sets the current audio route.
     */
    fun setAudioRoute(audioDevice: AudioDevice) {
        // Speakerphone is on only for SPEAKER_PHONE, and SCO runs only for BLUETOOTH_SCO. Any
        // other device turns both off.
        audioManager.isSpeakerphoneOn = audioDevice == AudioDevice.SPEAKER_PHONE
        setBluetoothAudioRoute(audioDevice == AudioDevice.BLUETOOTH_SCO)
    }

    /**
     * Cache the actual audio state.
     */
    private fun cacheAudioState() {
        savedAudioMode = audioManager.mode
        savedIsMicrophoneMute = audioManager.isMicrophoneMute
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn
    }

    /**
     * Reports the available output devices through [AudioDeviceManagerEvents.replaceAvailableDevices].
     */
    private fun onAudioDeviceChanged() {
        // A set, so several outputs of one kind collapse into one entry. A wired headset plus a
        // USB headset report one HEADSET, and TELEPHONY plus the earpiece report one EARPIECE. The
        // whole set replaces the previous one, and it is empty if no known output is present.
        val newAudioDevices: MutableSet<AudioDevice> = HashSet()
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).forEach {
            when (it.type) {
                AudioDeviceInfo.TYPE_TELEPHONY,
                AudioDeviceInfo.TYPE_BUILTIN_EARPIECE-> newAudioDevices.add(AudioDevice.EARPIECE)
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> newAudioDevices.add(AudioDevice.BLUETOOTH_SCO)
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> newAudioDevices.add(AudioDevice.BLUETOOTH_A2DP)
                AudioDeviceInfo.TYPE_WIRED_HEADSET -> newAudioDevices.add(AudioDevice.HEADSET)
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> newAudioDevices.add(AudioDevice.HEADSET)
                AudioDeviceInfo.TYPE_USB_HEADSET -> newAudioDevices.add(AudioDevice.HEADSET)
                AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> newAudioDevices.add(AudioDevice.SPEAKER_PHONE)
                else -> Log.d(TAG, "Unsupported device type ${it.type}")
            }
        }

        Log.d(TAG, "Available audio devices $newAudioDevices")
        events?.replaceAvailableDevices(newAudioDevices = newAudioDevices)
    }

    /**
     * Method called when a telephone phone state is changed.
     *
     * @param state of the telephone.
     */
    private fun onPhoneStateChanged(state: String) {
        Log.d(TAG, "telephoneStateChanged phone call - $state")
        // Before the ringing state, there is an idle state.
        // If state is ringing, change flag to true to detect future idle states.
        when (state) {
            TelephonyManager.EXTRA_STATE_RINGING -> {
                wasRinging = true
            }
            TelephonyManager.EXTRA_STATE_OFFHOOK -> {
                wasRinging = false
            }
            TelephonyManager.EXTRA_STATE_IDLE -> {
                //in case of incoming call, wasRinging is true
                if (wasRinging) {
                    events?.resetAudioRoute()
                }
                wasRinging = false
            }
        }
    }

    /**
     * Method called when a bluetooth audio state is changed.
     *
     * @param state of the bluetooth.
     */
    private fun onScoAudioStateChanged(state: Int) {
        when (state) {
            // A connection resets the retry counter. CONNECTING and ERROR states are ignored and
            // leave isScoAudioConnected unchanged.
            AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                Log.d(TAG, "SCO AUDIO STATE CONNECTED")
                isScoAudioConnected = true
                scoConnectionAttempts = 0
            }
            AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                Log.d(TAG, "SCO AUDIO STATE DISCONNECTED")
                isScoAudioConnected = false
            }
        }
    }

    /**
     * Print the audio focus request result.
     */
    private fun printAudioFocusRequestResult(result: Int?) {
        // Any other result is logged as failed, including AUDIOFOCUS_REQUEST_DELAYED from a
        // delayed-gain request.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.d(TAG, "Audio focus request granted")
        } else {
            Log.e(TAG, "Audio focus request failed")
        }
    }

    /**
     * Restores the OS audio state.
     */
    private fun restoreAudioState() {
        audioManager.mode = savedAudioMode
        audioManager.isMicrophoneMute = savedIsMicrophoneMute
        audioManager.isSpeakerphoneOn = savedIsSpeakerPhoneOn
    }

    /**
     * Sets the bluetooth audio route.
     */
    private fun setBluetoothAudioRoute(enable: Boolean) {
        if (enable) {
            // Each route request starts with a fresh retry budget.
            scoConnectionAttempts = 0
            startBluetoothSco()
        } else {
            coroutineScope.coroutineContext.cancelChildren()
            stopBluetoothSco()
        }
    }

    /**
     * Start the bluetooth SCO audio route.
     */
    private fun startBluetoothSco() {
        Log.d(TAG, "startBluetoothSco()")
        // An active link is stopped before starting again, so each attempt begins from a stopped
        // SCO.
        if (audioManager.isBluetoothScoOn) audioManager.stopBluetoothSco()
        audioManager.startBluetoothSco()
        audioManager.isBluetoothScoOn = true
        scoConnectionAttempts++
        startBluetoothScoTimer()
    }

    /**
     * Start the bluetooth SCO timer.
     */
    private fun startBluetoothScoTimer() {
        Log.d(TAG, "startBluetoothScoTimeout()")
        coroutineScope.launch {
            delay(BLUETOOTH_SCO_TIMEOUT_MS)
            // With the limits above, the request makes attempt 1. After 2000 ms without a
            // connection, 1 < 2, so attempt 2 runs. After another 2000 ms, 2 < 2 is false, so SCO
            // is tried at most twice over about 4 s.
            if (!isScoAudioConnected && scoConnectionAttempts < MAX_SCO_CONNECTION_ATTEMPTS) {
                startBluetoothSco()
            }
        }
    }

    /**
     * Stop the bluetooth SCO audio route.
     */
    private fun stopBluetoothSco() {
        Log.d(TAG, "stopBluetoothSco()")
        if (audioManager.isBluetoothScoOn) {
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
        }
    }

    /**
     * Handle receive intents.
     *
     * @param context of the application.
     * @param intent received.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            TelephonyManager.ACTION_PHONE_STATE_CHANGED -> {
                intent.extras?.getString(TelephonyManager.EXTRA_STATE)?.let {
                    onPhoneStateChanged(it)
                }
            }
            AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                // getInt yields 0 when the extra is absent, so let always runs once extras exist.
                intent.extras?.getInt(AudioManager.EXTRA_SCO_AUDIO_STATE)?.let {
                    onScoAudioStateChanged(it)
                }
            }
        }
    }
}
