/*
 * Builds the WebRTC pieces one participant needs: an audio device module configured from
 * AudioConfig, a PeerConnectionFactory bound to that module with software video codecs, and a
 * PeerConnectionClient created from that factory. Subclasses call these in order, first the
 * module, then the factory, then the peer connection, because each step takes the previous result
 * as input. The factory is kept in a private field so closePeerConnectionFactory can dispose it
 * later. The client is readable by callers only through peerConnectionClient. Audio record and
 * playout errors are logged and also sent to singContext.tracer.
 */
package com.lorsatro.sdk.sing.participant

import android.media.AudioAttributes
import android.media.MediaRecorder
import android.os.Handler

import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sing.SingConfig
import com.lorsatro.sdk.sing.SingContext
import com.lorsatro.sdk.sing.data.AudioConfig
import com.lorsatro.sdk.sing.pc.PeerConnectionClient
import com.lorsatro.sdk.sing.pc.PeerConnectionEvents
import com.lorsatro.sdk.sing.utils.SingTracer

import org.webrtc.Logging
import org.webrtc.PeerConnectionFactory
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule.AudioRecordErrorCallback
import org.webrtc.audio.JavaAudioDeviceModule.AudioRecordStartErrorCode
import org.webrtc.audio.JavaAudioDeviceModule.AudioRecordStateCallback
import org.webrtc.audio.JavaAudioDeviceModule.AudioTrackErrorCallback
import org.webrtc.audio.JavaAudioDeviceModule.AudioTrackStartErrorCode
import org.webrtc.audio.JavaAudioDeviceModule.AudioTrackStateCallback

/**
 * Subclasses redeclare the four constructor properties as overrides and pass the same values up,
 * so reads here go through the overridable getters.
 */
open class Participant(
    open val handler: Handler?,
    open val singContext: SingContext,
    open val singConfig: SingConfig,
    open val participantInfo: ParticipantInfo
) {
    /**
     * Set only by createPeerConnection and null before that, so every use goes through a safe
     * call.
     */
    private var _peerConnectionClient: PeerConnectionClient? = null
    val peerConnectionClient get() = _peerConnectionClient
    /**
     * Set by createPeerConnectionFactory and cleared by closePeerConnectionFactory.
     */
    private var _peerConnectionFactory: PeerConnectionFactory? = null

    /**
     * Runs the process-wide WebRTC initialization, then builds a factory that uses the given audio
     * module for capture and playout. The result is both returned and stored for later disposal.
     */
    protected fun createPeerConnectionFactory(adm: AudioDeviceModule): PeerConnectionFactory {
        // The injected logger receives WebRTC messages of LS_ERROR severity and above and routes
        // them to onLogMessage.
        val initializationOptions = PeerConnectionFactory.InitializationOptions.builder(singContext.applicationContext)
            .setEnableInternalTracer(true)
            .setInjectableLogger(::onLogMessage, Logging.Severity.LS_ERROR)
            .createInitializationOptions()

        // initialize must run before PeerConnectionFactory.builder() creates a factory, so it is
        // repeated on every call here.
        PeerConnectionFactory.initialize(initializationOptions)
        val options = PeerConnectionFactory.Options()
        // Only software video encoders and decoders are registered, so no hardware codec or EGL
        // context is involved.
        val videoEncoderFactory = SoftwareVideoEncoderFactory()
        val videoDecoderFactory = SoftwareVideoDecoderFactory()

        val peerConnectionFactory = PeerConnectionFactory.builder()
            .setOptions(options)
            .setAudioDeviceModule(adm)
            .setVideoEncoderFactory(videoEncoderFactory)
            .setVideoDecoderFactory(videoDecoderFactory)
            .createPeerConnectionFactory()

        Log.d(TAG, "Peer connection factory created.")
        _peerConnectionFactory = peerConnectionFactory
        return peerConnectionFactory
    }

    // WebRTC log messages are dropped.
    private fun onLogMessage(message: String, severity: Logging.Severity, tag: String) {
    }

    /**
     * Returns a JavaAudioDeviceModule whose error callbacks log each failure and report it to the
     * tracer as an AUDIO-type error, while its state callbacks only log. Content type, usage,
     * audio source and stereo all come from audioConfig.
     */
    protected fun createJavaAudioDeviceModule(audioConfig: AudioConfig): AudioDeviceModule {
        // Set audio record error callbacks.
        val audioRecordErrorCallback: AudioRecordErrorCallback =
            object : AudioRecordErrorCallback {
                // Record errors report codes 210201 for init, 210202 for start and 210200 for
                // runtime failures. Each tracer entry uses the error message as its description.
                override fun onWebRtcAudioRecordInitError(errorMessage: String) {
                    Log.e(TAG, "onWebRtcAudioRecordInitError: $errorMessage")

                    singContext.tracer.error(
                        SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.AUDIO.type)
                            .add(SingTracer.LogParams.ERROR_CODE, 210201)
                            .add(SingTracer.LogParams.DESCRIPTION, errorMessage)
                    )
                }

                override fun onWebRtcAudioRecordStartError(
                    errorCode: AudioRecordStartErrorCode,
                    errorMessage: String
                ) {
                    // The AudioRecordStartErrorCode appears only in the log line. The tracer entry
                    // gets the message alone.
                    Log.e(TAG, "onWebRtcAudioRecordStartError: $errorCode. $errorMessage")

                    singContext.tracer.error(
                        SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.AUDIO.type)
                            .add(SingTracer.LogParams.ERROR_CODE, 210202)
                            .add(SingTracer.LogParams.DESCRIPTION, errorMessage)
                    )
                }

                override fun onWebRtcAudioRecordError(errorMessage: String) {
                    Log.e(TAG, "onWebRtcAudioRecordError: $errorMessage")

                    singContext.tracer.error(
                        SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.AUDIO.type)
                            .add(SingTracer.LogParams.ERROR_CODE, 210200)
                            .add(SingTracer.LogParams.DESCRIPTION, errorMessage)
                    )
                }
            }

        // Set audio track error callbacks.
        val audioTrackErrorCallback: AudioTrackErrorCallback =
            object : AudioTrackErrorCallback {
                // Playout errors mirror the record side, with codes 210301 for init, 210302 for
                // start and 210300 for runtime failures.
                override fun onWebRtcAudioTrackInitError(errorMessage: String) {
                    Log.e(TAG, "onWebRtcAudioTrackInitError: $errorMessage")

                    singContext.tracer.error(
                        SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.AUDIO.type)
                            .add(SingTracer.LogParams.ERROR_CODE, 210301)
                            .add(SingTracer.LogParams.DESCRIPTION, errorMessage)
                    )
                }

                override fun onWebRtcAudioTrackStartError(
                    errorCode: AudioTrackStartErrorCode,
                    errorMessage: String
                ) {
                    Log.e(TAG, "onWebRtcAudioTrackStartError: $errorCode. $errorMessage")

                    singContext.tracer.error(
                        SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.AUDIO.type)
                            .add(SingTracer.LogParams.ERROR_CODE, 210302)
                            .add(SingTracer.LogParams.DESCRIPTION, errorMessage)
                    )
                }

                override fun onWebRtcAudioTrackError(errorMessage: String) {
                    Log.e(TAG, "onWebRtcAudioTrackError: $errorMessage")

                    singContext.tracer.error(
                        SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.AUDIO.type)
                            .add(SingTracer.LogParams.ERROR_CODE, 210300)
                            .add(SingTracer.LogParams.DESCRIPTION, errorMessage)
                    )
                }
            }

        // Set audio record state callbacks.
        val audioRecordStateCallback: AudioRecordStateCallback =
            object : AudioRecordStateCallback {
                // Start and stop of recording and playout are only logged and trigger no other
                // action.
                override fun onWebRtcAudioRecordStart() {
                    Log.i(TAG, "Audio recording starts")
                }

                override fun onWebRtcAudioRecordStop() {
                    Log.i(TAG, "Audio recording stops")
                }
            }

        // Set audio track state callbacks.
        val audioTrackStateCallback: AudioTrackStateCallback =
            object : AudioTrackStateCallback {
                override fun onWebRtcAudioTrackStart() {
                    Log.i(TAG, "Audio playout starts")
                }

                override fun onWebRtcAudioTrackStop() {
                    Log.i(TAG, "Audio playout stops")
                }
            }

        val audioAttributesBuilder = AudioAttributes.Builder()
        // Because this when is used as an expression over the enum, it must be exhaustive, so
        // adding an AudioConfig.Content value fails to compile until a branch is added here. The
        // same holds for usage and source below.
        audioAttributesBuilder.setContentType(
            when (audioConfig.content) {
                AudioConfig.Content.SPEECH -> AudioAttributes.CONTENT_TYPE_SPEECH
                AudioConfig.Content.MUSIC -> AudioAttributes.CONTENT_TYPE_MUSIC
            }
        )

        audioAttributesBuilder.setUsage(
            when (audioConfig.usage) {
                AudioConfig.Usage.MEDIA -> AudioAttributes.USAGE_MEDIA
                AudioConfig.Usage.VOICE_COMMUNICATION -> AudioAttributes.USAGE_VOICE_COMMUNICATION
            }
        )
        val audioAttributes = audioAttributesBuilder.build()
        // The hardware echo canceler and the hardware noise suppressor are both turned off. The
        // audio attributes built above are handed to the module for playout.
        return JavaAudioDeviceModule.builder(singContext.applicationContext)
            .setUseHardwareAcousticEchoCanceler(false)
            .setUseHardwareNoiseSuppressor(false)
            .setAudioRecordErrorCallback(audioRecordErrorCallback)
            .setAudioTrackErrorCallback(audioTrackErrorCallback)
            .setAudioRecordStateCallback(audioRecordStateCallback)
            .setAudioTrackStateCallback(audioTrackStateCallback)
            .setAudioSource(
                when (audioConfig.source) {
                    // RECORDING maps to the plain microphone source, and VOICE_COMMUNICATION maps
                    // to the platform's voice-communication source.
                    AudioConfig.Source.RECORDING -> MediaRecorder.AudioSource.MIC
                    AudioConfig.Source.VOICE_COMMUNICATION -> MediaRecorder.AudioSource.VOICE_COMMUNICATION
                }
            )
            .setUseStereoInput(audioConfig.useStereo)
            .setUseStereoOutput(audioConfig.useStereo)
            .setAudioAttributes(audioAttributes)
            .createAudioDeviceModule()
    }

    /**
     * Replaces any existing client with a new one built from handler, singConfig and events, then
     * asks it to create its peer connection from factory under the participant's msid.
     */
    protected fun createPeerConnection(
        factory: PeerConnectionFactory,
        events: PeerConnectionEvents
    ) {
        _peerConnectionClient = PeerConnectionClient(handler, singConfig, events)
        peerConnectionClient?.createPeerConnection(factory, participantInfo.msid)
    }

    /**
     * Disposes the stored factory and clears the field, so a second call only logs. It does not
     * close the peer connection client, so callers close that first, as RemoteParticipant.close
     * does.
     */
    protected fun closePeerConnectionFactory() {
        Log.d(TAG, "Closing peer connection factory.")
        _peerConnectionFactory?.let {
            it.dispose()
            _peerConnectionFactory = null
        }
    }

    companion object {
        private const val TAG = "Participant"
    }
}
