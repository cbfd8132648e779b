/*
 * Publishes the local microphone audio over a WebRTC peer connection and relays its signaling.
 * publish() builds the audio device module, the peer connection factory, an audio effector, the
 * peer connection and a local track, then creates an offer. The offer SDP returns through
 * onLocalDescription and goes to signalHandler; the answer comes back through
 * setRemoteDescription, and remote candidates through addIceCandidate. ICE state changes are
 * forwarded to participantEvent. The mute, state and effect methods assume publish() has already
 * run, and close() tears everything down and resets the audio type to MUSIC.
 */
package com.lorsatro.sdk.sing.participant

import android.os.Handler

import com.lorsatro.sdk.common.audioswitch.AudioType
import com.lorsatro.sdk.common.device.SpoonAudioEffector
import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.common.utils.SpoonUtils
import com.lorsatro.sdk.sing.SingConfig
import com.lorsatro.sdk.sing.SingContext
import com.lorsatro.sdk.sing.audio.AudioSwitchHandler
import com.lorsatro.sdk.sing.data.AudioConfig
import com.lorsatro.sdk.sing.data.AudioLevel
import com.lorsatro.sdk.sing.data.AudioProfile
import com.lorsatro.sdk.sing.pc.PeerConnectionEvents
import com.lorsatro.sdk.sing.pc.data.SessionDescriptionType
import com.lorsatro.sdk.sing.stats.RtcStats
import com.lorsatro.sdk.sing.stats.StatsCallback
import com.lorsatro.sdk.sing.track.LocalAudioTrack
import com.lorsatro.sdk.sing.utils.SingTracer

import org.webrtc.AudioTrack
import org.webrtc.IceCandidate
import org.webrtc.audio.AudioDeviceModule

internal class LocalParticipant(
    override val handler: Handler?,
    override val singContext: SingContext,
    override val singConfig: SingConfig,
    override val participantInfo: ParticipantInfo,
    private val audioConfig: AudioConfig,
    private val audioSwitchHandler: AudioSwitchHandler,
    private val participantEvent: ParticipantEvent
) : Participant(
    handler, singContext, singConfig, participantInfo
), PeerConnectionEvents {

    companion object {
        private const val TAG = "SingLocalParticipant"
    }

    /**
     * Created in publish() and released in close(), but never set back to null, so it stays
     * non-null after the first publish().
     */
    private var adm: AudioDeviceModule? = null
    private var audioEffector : SpoonAudioEffector? = null
    /**
     * Set in publish() and cleared in close(); the mute state is read from the WebRTC track it
     * wraps.
     */
    private var localAudioTrack: LocalAudioTrack? = null

    private fun closeAudioEffector() {
        if(audioEffector != null) {
            audioEffector?.stop()
            audioEffector = null
        }
    }

    /**
     * The sample rate is passed as a float, so a sampleRate.value() of 48000 becomes 48000.0f.
     */
    private fun createAudioEffector() {
        audioEffector = SpoonAudioEffector.builder()
            .setSampleRate(audioConfig.sampleRate.value() * 1.0f)
            .createAudioEffector()
        // Registers a process-wide hook on SpoonAudioEffector; the object copies the reference, so
        // getEffector() keeps returning this instance even after closeAudioEffector() clears the
        // field, until a later publish() replaces the hook.
        SpoonAudioEffector.spoonEffector = (object : SpoonAudioEffector.SpoonEffectorInterface {
            // Holds the effector that existed when this interface was registered
            private val effector: SpoonAudioEffector? = audioEffector

            override fun getEffector(): SpoonAudioEffector? {
                return effector
            }
        })
    }

    /**
     * The arguments map to IceCandidate's sdpMid, sdpMLineIndex and sdp, in that order.
     */
    fun addIceCandidate(id: String, index: Int, candidate: String) {
        peerConnectionClient?.addIceCandidate(IceCandidate(id, index, candidate))
    }

    /**
     * The track is closed before the peer connection, and the connection before its factory and
     * the device module it was built on; the audio type returns to MUSIC whatever profile
     * publish() chose.
     */
    fun close() {
        Log.d(TAG, "close userId: ${participantInfo.userId} msid: ${participantInfo.msid}")
        localAudioTrack?.close()
        localAudioTrack = null
        peerConnectionClient?.close()
        closePeerConnectionFactory()
        adm?.release()
        closeAudioEffector()
        audioSwitchHandler.changeAudioType(AudioType.MUSIC)
    }

    /**
     * Requires publish() to have run; before that, the !! throws NullPointerException.
     */
    fun isMicrophoneSilenced(): Boolean {
        return adm!!.isMicrophoneSilenced
    }

    /**
     * Muted means the underlying track is disabled; throws NullPointerException before publish()
     * or after close().
     */
    fun isMuted(): Boolean {
        return localAudioTrack!!.track.enabled().not()
    }

    /**
     * Disables the local track and also notifies the signaling side, then records a trace entry.
     */
    fun mute() {
        Log.d(TAG, "mute()")
        localAudioTrack?.mute()
        singContext.signalHandler.mute()
        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.MUTE.type)
                .add(SingTracer.LogParams.DESCRIPTION, "audio disabled")
        )
    }

    override fun onAddRemoteAudioTrack(track: AudioTrack) {
        TODO("Not yet implemented")
    }

    /**
     * Each gathered local candidate is sent with this participant's msid, so it can be matched to
     * this stream.
     */
    override fun onIceCandidate(candidate: IceCandidate) {
        singContext.signalHandler.sendLocalIceCandidate(
            candidate,
            participantInfo.msid
        )
    }

    override fun onIceConnected() {
        participantEvent.onConnected(participantInfo)
    }

    override fun onIceDisconnected() {
        participantEvent.onDisconnected(participantInfo)
    }

    /**
     * The listener is notified before the failure trace is recorded.
     */
    override fun onIceFailed() {
        Log.e(TAG, "ICE connection failed.")
        Log.d(TAG, "onIceFailed: userId: ${participantInfo.userId} msId: ${participantInfo.msid}")

        participantEvent.onIceFailed(participantInfo)

        singContext.tracer.error(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.ICE.type)
                .add(SingTracer.LogParams.DESCRIPTION, "ICE Connection failed(${participantInfo.msid})")
                .add(SingTracer.LogParams.ERROR_CODE, 280100)
        )
    }

    override fun onLocalDescription(sdpDescription: String, mediaSessionId: String) {
        singContext.signalHandler.sendOfferSdp(sdpDescription, mediaSessionId)
    }

    /**
     * The device module must exist before the factory that uses it, and the track is built from
     * that same factory.
     */
    fun publish() {
        Log.d(TAG, "publish userid: ${participantInfo.userId} msid: ${participantInfo.msid} ")
        adm = createJavaAudioDeviceModule(audioConfig)
        val factory = createPeerConnectionFactory(adm!!)
        createAudioEffector()
        createPeerConnection(factory, this)
        localAudioTrack = LocalAudioTrack.createTrack(factory, "CALLUMSa0", audioConfig.audioFilter)

        // The track is added before createOffer, so the offer SDP includes the audio.
        peerConnectionClient?.publishAudioTrack(localAudioTrack?.track)
        peerConnectionClient?.createOffer(participantInfo.msid, audioConfig)

        // Audio levels are tagged with this participant's userId before reaching participantEvent;
        // full reports are only logged.
        peerConnectionClient?.getStats(object: StatsCallback {
            override fun onAudioLevel(audioLevel: Double) {
                participantEvent.onAudioLevel(AudioLevel(participantInfo.userId, audioLevel))
            }

            override fun onStatsReport(statsReport: RtcStats.StatsReport) {
                Log.d(TAG, "[${participantInfo.userId}] $statsReport")
            }
        })

        // Only SPEECH_COMMUNICATION_MONO switches to VOICE_CALL; every other profile uses MUSIC.
        if(audioConfig.audioProfile == AudioProfile.SPEECH_COMMUNICATION_MONO) {
            audioSwitchHandler.changeAudioType(AudioType.VOICE_CALL)
        } else {
            audioSwitchHandler.changeAudioType(AudioType.MUSIC)
        }
        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.AUDIO.type)
                .add(SingTracer.LogParams.DESCRIPTION, "Publisher's AudioConfig is ${audioConfig.audioProfile}")
        )
    }

    fun setAudioEffect(mode: SpoonAudioEffector.SpoonEffectMode) {
        audioEffector?.setEffectMode(mode)
    }

    /**
     * Checks the current mode at most twice and sleeps 200 ms on the calling thread between
     * checks; on i == 1 the loop ends without sleeping, so the total wait is at most 200 ms.
     */
    fun setAudioEffectValue(mode: SpoonAudioEffector.SpoonEffectMode, config: SpoonAudioEffector.SpoonEffectConfig) {
        for (i in 0..1) {
            // 오디오 이펙터 모드가 일치 했는지 확인
            if (audioEffector?.getCurrentEffectMode() == mode || i == 1) {
                break
            }
            Log.e(TAG, "audioeffect mode is not match. Retry check")
            SpoonUtils.threadSleep(TAG, 200)
        }

        // 모드가 일치하지 않으면 설정을 할 수가 없음
        if (audioEffector?.getCurrentEffectMode() == mode) {
            audioEffector?.setAudioEffectValues(mode, config)
        } else {
            Log.e(TAG, "audioeffect mode is not match. current[${audioEffector?.getCurrentEffectMode()}], new[${mode}]")
        }
    }

    /**
     * The SDP is applied as the ANSWER to the offer created in publish().
     */
    fun setRemoteDescription(sdp: String) {
        peerConnectionClient?.setRemoteDescription(
            SessionDescriptionType.ANSWER,
            sdp,
            participantInfo.msid,
            audioConfig
        )
    }

    /**
     * Mirrors mute(): re-enables the track, notifies signaling and records a trace entry.
     */
    fun unmute() {
        Log.d(TAG, "unmute()")
        localAudioTrack?.unmute()
        singContext.signalHandler.unMute()
        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.MUTE.type)
                .add(SingTracer.LogParams.DESCRIPTION, "audio enabled")
        )
    }
}
