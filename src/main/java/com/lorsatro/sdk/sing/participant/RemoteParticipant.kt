/*
 * Receives one remote user's audio. subscribe takes an offer SDP, builds the module, factory and
 * peer connection through Participant, applies the offer, creates an answer and starts stats. As
 * the PeerConnectionEvents of its own client, it forwards the local answer and ICE candidates to
 * singContext.signalHandler, reports ICE state to participantEvent and the tracer, and wraps the
 * incoming audio track for playback control. close tears everything down once.
 */
package com.lorsatro.sdk.sing.participant

import android.os.Handler

import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sing.SingConfig
import com.lorsatro.sdk.sing.SingContext
import com.lorsatro.sdk.sing.data.AudioConfig
import com.lorsatro.sdk.sing.data.AudioLevel
import com.lorsatro.sdk.sing.pc.PeerConnectionEvents
import com.lorsatro.sdk.sing.pc.data.SessionDescriptionType
import com.lorsatro.sdk.sing.stats.RtcStats
import com.lorsatro.sdk.sing.stats.StatsCallback
import com.lorsatro.sdk.sing.track.RemoteAudioTrack
import com.lorsatro.sdk.sing.utils.SingTracer

import org.webrtc.AudioTrack
import org.webrtc.IceCandidate

class RemoteParticipant(
    override val handler: Handler?,
    override val singContext: SingContext,
    override val singConfig: SingConfig,
    override val participantInfo: ParticipantInfo,
    private val audioConfig: AudioConfig,
    private val participantEvent: ParticipantEvent
) : Participant(
    handler, singContext, singConfig, participantInfo
), PeerConnectionEvents {

    /**
     * Starts as CLOSED and is set to SUBSCRIBED by subscribe. close checks it so that a repeated
     * close returns early.
     */
    private var state: State = State.CLOSED
    /**
     * Null until onAddRemoteAudioTrack runs and cleared again by close.
     */
    private var remoteAudioTrack: RemoteAudioTrack? = null

    /**
     * The steps must run in order: module, factory, peer connection, remote offer, then answer.
     * The answer is produced against the applied offer and reaches the server later through
     * onLocalDescription.
     */
    fun subscribe(sdp: String) {
        Log.d(
            TAG,
            "subscribe userid: ${participantInfo.userId} msid: ${participantInfo.msid} "
        )
        state = State.SUBSCRIBED
        val audioDeviceModule = createJavaAudioDeviceModule(audioConfig)
        val peerConnectionFactory = createPeerConnectionFactory(audioDeviceModule)
        // The factory holds its own reference to the module.
        audioDeviceModule?.release()
        createPeerConnection(peerConnectionFactory, this)
        // The received SDP is always applied as an OFFER, so this side only ever answers.
        peerConnectionClient?.setRemoteDescription(SessionDescriptionType.OFFER, sdp, participantInfo.msid, audioConfig)
        peerConnectionClient?.createAnswer(participantInfo.msid, audioConfig)
        // Stats reports are only logged. Each audio level is forwarded as an AudioLevel tagged
        // with this participant's userId.
        peerConnectionClient?.getStats(object : StatsCallback {
            override fun onStatsReport(statsReport: RtcStats.StatsReport) {
                Log.d(TAG, "[${participantInfo.userId}] $statsReport")
            }

            override fun onAudioLevel(audioLevel: Double) {
                participantEvent.onAudioLevel(AudioLevel(participantInfo.userId, audioLevel))
            }
        })
    }

    /**
     * This method and the three below delegate to the wrapped track and do nothing while no track
     * has arrived or after close.
     */
    fun updateVolumeGain(volumeGain: Double) {
        remoteAudioTrack?.updateVolumeGain(volumeGain)
    }

    fun play() {
        remoteAudioTrack?.play()
    }

    fun pause() {
        remoteAudioTrack?.pause()
    }

    fun setTrackVolume(volume: Double) {
        remoteAudioTrack?.setTrackVolume(volume)
    }

    /**
     * id is passed as the candidate's sdpMid.
     */
    fun addIceCandidate(id: String, sdpMLineIndex: Int, candidate: String) {
        peerConnectionClient?.addIceCandidate(IceCandidate(id, sdpMLineIndex, candidate))
    }

    /**
     * Drops the track wrapper, closes the client, then disposes the factory. The client is closed
     * before the factory it was created from.
     */
    fun close() {
        Log.d(TAG, "close userId: ${participantInfo.userId} msid: ${participantInfo.msid}")
        if (state == State.CLOSED) {
            Log.d(TAG, "closed already userId: ${participantInfo.userId} msid: ${participantInfo.msid}")
            return
        }
        state = State.CLOSED
        remoteAudioTrack = null
        peerConnectionClient?.close()
        closePeerConnectionFactory()
    }

    fun getVolumeGain(): Double {
        // Falls back to a gain of 1.0 when no track exists.
        return remoteAudioTrack?.volumeGain ?: 1.0
    }

    override fun onLocalDescription(sdpDescription: String, mediaSessionId: String) {
        // The answer goes out with the media session id supplied by the client, not with
        // participantInfo.msid.
        singContext.signalHandler.sendAnswerSdp(sdpDescription, mediaSessionId)
    }

    override fun onIceCandidate(candidate: IceCandidate) {
        // Local candidates are sent tagged with this participant's msid so the far side can route
        // them.
        singContext.signalHandler.sendLocalIceCandidate(candidate, participantInfo.msid)
    }

    override fun onIceConnected() {
        participantEvent.onConnected(participantInfo)
        singContext.tracer.info(SingTracer.builder().add(SingTracer.LogParams.TYPE, SingTracer.Type.ICE.type)
            .add(SingTracer.LogParams.DESCRIPTION, "onIceConnected MSID(${participantInfo.msid}) userId(${participantInfo.userId})"))
    }

    override fun onIceDisconnected() {
        participantEvent.onDisconnected(participantInfo)
        Log.d(TAG, "onIceDisconnected: userId: ${participantInfo.userId} msId: ${participantInfo.msid}")
        singContext.tracer.info(SingTracer.builder().add(SingTracer.LogParams.TYPE, SingTracer.Type.ICE.type)
            .add(SingTracer.LogParams.DESCRIPTION, "onIceDisconnected MSID(${participantInfo.msid}) userId(${participantInfo.userId})"))
    }

    /**
     * Only failure is traced as an error, with code 280100. Connect and disconnect are traced as
     * info.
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

    override fun onAddRemoteAudioTrack(track: AudioTrack) {
        // A later track replaces the earlier wrapper. The listener is told that a track arrived
        // but does not receive it.
        remoteAudioTrack = RemoteAudioTrack(track)
        participantEvent.onAddRemoteAudioTrack()
    }

    private enum class State {
        SUBSCRIBED,
        CLOSED
    }

    companion object {
        private const val TAG = "SingRemoteParticipant"
    }
}
