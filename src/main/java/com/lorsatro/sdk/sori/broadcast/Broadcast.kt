/*
 * Runs one broadcast session: startBroadcast creates and connects a ProtocolHandler, and only when
 * it reports Connected are the audio effector, audio switch and audio handler built, after which
 * encoded audio is written to the protocol while the status is running. Every state change and
 * error is posted to the main looper, where the shared SoriStatus is updated and the callback is
 * invoked, so callbacks arrive on the main thread in posting order. endBroadcast tears down in
 * reverse: it waits for the audio handler to stop, then stops the switch and effector, then closes
 * the protocol and posts Idle before calling the listener.
 */
package com.lorsatro.sdk.sori.broadcast

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lorsatro.sdk.common.audioswitch.AudioDevice
import com.lorsatro.sdk.common.audioswitch.AudioSwitch
import com.lorsatro.sdk.common.audioswitch.AudioSwitchEvents
import com.lorsatro.sdk.common.audioswitch.AudioType
import com.lorsatro.sdk.common.device.SpoonAudioEffector
import com.lorsatro.sdk.common.error.Error
import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sori.Sori
import com.lorsatro.sdk.sori.SoriConfig
import com.lorsatro.sdk.sori.data.AudioData
import com.lorsatro.sdk.sori.device.AudioHandler
import com.lorsatro.sdk.sori.device.AudioHandlerListener
import com.lorsatro.sdk.sori.protocol.ProtocolConnectionEvents
import com.lorsatro.sdk.sori.protocol.ProtocolHandler
import com.lorsatro.sdk.sori.status.SoriState
import com.lorsatro.sdk.sori.status.SoriStatus
import com.lorsatro.sdk.sori.utils.SoriSimpleData

internal class Broadcast(
    private val applicationContext: Context,
    private val config: SoriConfig,
    private val statusCallback: Sori.StatusCallback,
) {
    private companion object {
        const val TAG = "Broadcast"
    }

    private var audioEffector: SpoonAudioEffector? = null
    private var audioHandler: AudioHandler? = null
    private var audioSwitch: AudioSwitch? = null

    private var protocolHandler: ProtocolHandler? = null
    /**
     * Connected is the only place the audio components are created, so audio capture never starts
     * before the connection succeeds. A failed connection goes through onFailure, which ends in
     * Idle, while a protocol error goes through onError, which ends in Stopping.
     */
    private val protocolConnectionEvents = { events: ProtocolConnectionEvents ->
        when (events) {
            is ProtocolConnectionEvents.Connected -> {
                // Protocol 접속 정상
                onStatus(SoriState.Ready, config.defaultProtocol.protocolType)

                createAudioEffector()
                startAudioSwitch()
                startAudioHandler()
            }

            is ProtocolConnectionEvents.ConnectionFailed -> {
                // Protocol 접속 실패
                onFailure(103103)
            }

            is ProtocolConnectionEvents.Reconnected -> {
                // 접속 재연결 완료
                onStatus(SoriState.Reconnected, events.reconnectCounter.toString())
                // Reconnected carries the reconnect counter as its message; Running is posted
                // right after it so the state returns to Running, because encoded audio is written
                // only while _status.isRunning() holds.
                onStatus(SoriState.Running)
            }

            is ProtocolConnectionEvents.Reconnecting -> {
                // 재접속 요청
                onStatus(SoriState.Reconnecting, events.reconnectCounter.toString())
            }

            is ProtocolConnectionEvents.ProtocolError -> {
                // Protocol 오류 발생
                onError(events.error.errorCode)
            }
        }
    }

    private val uiHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * One status instance is created, registered with SoriSimpleData and then mutated in place, so
     * every callback receives this same object.
     */
    private val _status: SoriStatus = SoriStatus().also { SoriSimpleData.setStatus(it) }
    val status: SoriStatus
        get() = _status

    /**
     * The effector exists only from Connected until endBroadcast, so effect calls outside that
     * window do nothing.
     */
    fun setAudioEffectMode(effectMode: SpoonAudioEffector.SpoonEffectMode) {
        if (audioEffector != null) {
            audioEffector?.setEffectMode(effectMode)
        }
    }

    fun setAudioEffectValues(
        effectMode: SpoonAudioEffector.SpoonEffectMode,
        effectConfig: SpoonAudioEffector.SpoonEffectConfig
    ) {
        if (audioEffector != null) {
            audioEffector?.setAudioEffectValues(effectMode, effectConfig)
        }
    }

    /**
     * 오디오 일시정지 상태를 업데이트합니다.
     */
    fun setAudioPaused(paused: Boolean) {
        // Before Connected there is no audio handler, so the call is a no-op.
        audioHandler?.setAudioPaused(paused)
    }

    fun startBroadcast() {
        Log.d(TAG, "startBroadcast()")
        onStatus(SoriState.Starting)
        startProtocolHandler()
    }

    fun endBroadcast(listener: () -> Unit) {
        Log.d(TAG, "endBroadcast() 1")
        // Teardown waits for the audio handler's asynchronous stop before touching the switch,
        // effector or protocol.
        stopAudioHandler {
            Log.d(TAG, "stopAudioHandler() onComplete 13")
            stopAudioSwitch()
            stopAudioEffector()
            protocolHandler?.close {
                // Idle is posted from any state other than Idle, so a failure that already set Idle
                // gets no second Idle. The listener is invoked in every case.
                if (_status.state != SoriState.Idle) {
                    Log.d(TAG, "endBroadcast() SORIState.IDLE")
                    onStatus(SoriState.Idle)
                }
                listener.invoke()
            }
            // The field is cleared as soon as close is requested, not when it completes, so a
            // later startBroadcast builds a fresh handler.
            protocolHandler = null
        }
    }

    private fun startProtocolHandler() {
        // Each start creates a new handler; start() runs before connect().
        protocolHandler = ProtocolHandler(config, protocolConnectionEvents)
        protocolHandler?.start()
        protocolHandler?.connect()  // 실제 connect 요청
    }

    private fun stopAudioHandler(callback: () -> Unit) {
        Log.d(TAG, "stopAudioHandler() 2")
        audioHandler?.let {
            it.stop {
                Log.d(TAG, "audioHandler stop() onComplete 12")
                callback.invoke()
            }
        } ?: run {
            Log.d(TAG, "audioHandler null by pass")
            callback.invoke()
        }
    }

    private fun createAudioEffector() {
        // The sample rate is turned into a Float by multiplying by 1.0f, e.g. 44100 becomes
        // 44100.0f.
        audioEffector = SpoonAudioEffector.builder()
            .setSampleRate(config.audioSampleRate * 1.0f)
            .createAudioEffector()

        // The global accessor reads the field on every call, so after stopAudioEffector it yields
        // null rather than the stopped instance.
        SpoonAudioEffector.spoonEffector = (object : SpoonAudioEffector.SpoonEffectorInterface {
            override fun getEffector(): SpoonAudioEffector? {
                return audioEffector
            }
        })
    }

    private fun stopAudioEffector() {
        Log.d(TAG, "stopAudioEffector")
        audioEffector?.stop()
        audioEffector = null
    }

    private fun startAudioHandler() {
        Log.d(TAG, "startAudioHandler()")
        audioHandler = AudioHandler(applicationContext, config, object : AudioHandlerListener {
            override fun onAudioHandlerStatus(status: SoriStatus) {
                Log.d(TAG, "onAudioHandlerStatus: ${status.state}")
                // Any status other than running from the audio handler counts as a recorder start
                // failure and ends in Idle with code 101100.
                if (status.isRunning()) {
                    onStatus(SoriState.Running)
                } else {
                    Log.e(TAG, "onAudioRecorderInitializationFailure() initRecording invalid state")
                    onFailure(101100)
                }
            }

            override fun onAudioDataEncoded(audioData: AudioData) {
                // The gate is this class's own status, which the audio handler's running report
                // sets through a posted update.
                if (_status.isRunning()) {
                    protocolHandler?.write(audioData)
                }
            }
        })
        audioHandler?.start()
    }

    /**
     * Broadcast용 트랙만 컨트롤 가능
     */
    private fun startAudioSwitch() {
        Log.d(TAG, "startAudioSwitch()")
        audioSwitch = AudioSwitch(applicationContext).apply {
            start(AudioType.BROADCAST, object : AudioSwitchEvents {
                override fun onAudioDeviceChanged(
                    selectedAudioDevice: AudioDevice,
                    availableAudioDevices: Set<AudioDevice>
                ) {
                    Log.d(
                        TAG,
                        "onAudioDeviceChanged: $availableAudioDevices, " +
                                "selected: ${selectedAudioDevice.name}"
                    )

                    // Only the selected device's name is forwarded; the available set is just
                    // logged.
                    statusCallback.onSelectedAudioDevice(selectedAudioDevice.name)
                }
            })
        }
    }

    private fun stopAudioSwitch() {
        Log.d(TAG, "stopAudioSwitch()")
        audioSwitch?.stop()
        audioSwitch = null
    }

    /**
     * The state is written inside the post, so reads of _status on the main thread see only
     * updates already processed.
     */
    private fun onStatus(state: SoriState, msg: String? = null) {
        uiHandler.post {
            _status.setState(state, msg)
            statusCallback.onSoriStatus(_status)
        }
    }

    private fun onError(errorCode: Int) {
        Log.d(TAG, "onError $errorCode")
        Error(errorCode).let { error ->
            error.errorDescription = "${error.errorDescription}[${config.defaultProtocol}]"
            uiHandler.post {
                // Stopping, not Idle, is set here, so a later endBroadcast still posts a final
                // Idle.
                _status.setState(SoriState.Stopping) // [종료 상태]
                statusCallback.onError(error.errorCode, error.errorDescription)
            }
        }
    }

    private fun onFailure(errorCode: Int) {
        Log.d(TAG, "onFailure $errorCode")
        Error(errorCode).let { error ->
            uiHandler.post {
                // Idle is set here, so endBroadcast skips posting a second Idle after this
                // failure.
                _status.setState(SoriState.Idle) // [IDLE 상태]
                statusCallback.onError(error.errorCode, error.errorDescription)
            }
        }
    }
}
