/*
 * Wraps one WebRTC peer connection for an audio-only session and reports its events to a
 * PeerConnectionEvents listener. createPeerConnection must run first: it sets the SDP constraints
 * and builds the connection. The connection's observer posts ICE, track and state callbacks to the
 * optional Handler before forwarding them. createOffer and createAnswer rewrite the generated SDP
 * with a b=AS bandwidth line and Opus fmtp parameters, then set it locally and hand it to the
 * listener. setRemoteDescription applies the same Opus rewrite to incoming SDP, getStats polls
 * statistics until the connection ends, and close stops polling and disposes the connection.
 */
package com.lorsatro.sdk.sing.pc

import android.os.Handler

import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sing.SingConfig
import com.lorsatro.sdk.sing.data.AudioConfig
import com.lorsatro.sdk.sing.pc.adapter.PeerConnectionObserverAdapter
import com.lorsatro.sdk.sing.pc.adapter.SdpObserverAdapter
import com.lorsatro.sdk.sing.pc.data.SessionDescriptionType
import com.lorsatro.sdk.sing.stats.RtcStats
import com.lorsatro.sdk.sing.stats.StatsCallback
import com.lorsatro.sdk.sing.stats.StatsParser

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.webrtc.AudioTrack
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStatsReport
import org.webrtc.RtpReceiver
import org.webrtc.SessionDescription

/**
 * Events are delivered only through handler.post, so with a null handler every observer callback
 * is dropped, including ICE candidates and remote tracks.
 */
class PeerConnectionClient(
    private val handler: Handler?,
    private val singConfig: SingConfig,
    private val events: PeerConnectionEvents
) {

    /**
     * Null before createPeerConnection succeeds and again after close; the public methods then
     * quietly do nothing.
     */
    private var peerConnection: PeerConnection? = null
    /**
     * Holds one subscription per getStats call; close clears it, and a poll removes its own entry
     * once ICE reaches CLOSED or FAILED.
     */
    private val statsDisposable = CompositeDisposable()
    private val statsParser: StatsParser = StatsParser()
    /**
     * Filled by initMediaConstrains and passed to both createOffer and createAnswer; entries are
     * appended and never reset.
     */
    private val sdpMediaConstraints = MediaConstraints()

    /**
     * mediaSessionId is only used in the observer's tag and in log text, not in the connection
     * configuration.
     */
    private fun createPeerConnectionInternal(
        factory: PeerConnectionFactory,
        mediaSessionId: String
    ) {
        val rtcConfiguration = getRtcConfiguration()
        peerConnection =
            factory.createPeerConnection(
                rtcConfiguration,
                object : PeerConnectionObserverAdapter("PC:$mediaSessionId") {
                    // Posting moves the callback off the WebRTC thread, so the listener receives
                    // candidates on the handler's thread.
                    override fun onIceCandidate(iceCandidate: IceCandidate) {
                        handler?.post {
                            Log.d(TAG, " onIceCandidate $iceCandidate")
                            events.onIceCandidate(iceCandidate)
                        }
                    }

                    override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>) {
                        // Goes through the synchronized removeCandidates, so a removal cannot run
                        // at the same time as close.
                        handler?.post { removeCandidates(iceCandidates) }
                    }

                    override fun onAddTrack(
                        rtpReceiver: RtpReceiver,
                        mediaStreams: Array<out MediaStream>
                    ) {
                        super.onAddTrack(rtpReceiver, mediaStreams)
                        handler?.post {
                            val track = rtpReceiver.track()
                            // Only audio tracks reach the listener; any other track kind is
                            // ignored.
                            if (track is AudioTrack) {
                                events.onAddRemoteAudioTrack(track)
                            }
                        }
                    }

                    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
                        super.onIceConnectionChange(iceConnectionState)
                        handler?.post {
                            Log.d(TAG, "IceConnectionState($mediaSessionId): $iceConnectionState")
                            // Only CONNECTED, DISCONNECTED and FAILED are forwarded; other states,
                            // such as NEW, CHECKING, COMPLETED and CLOSED, are only logged.
                            when (iceConnectionState) {
                                PeerConnection.IceConnectionState.CONNECTED -> events.onIceConnected()

                                PeerConnection.IceConnectionState.DISCONNECTED -> {
                                    events.onIceDisconnected()
                                }

                                PeerConnection.IceConnectionState.FAILED -> events.onIceFailed()
                                else -> {}
                            }
                        }
                    }

                    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
                        super.onIceGatheringChange(iceGatheringState)
                        handler?.post { Log.d("onIceGatheringChange $iceGatheringState") }
                    }
                }
            )
        Log.d(TAG, "createPeerConnection peerConnection userId($mediaSessionId)")
    }

    /**
     * MAXBUNDLE puts all media on one transport, and GATHER_CONTINUALLY lets onIceCandidate and
     * onIceCandidatesRemoved fire after the first gathering round. UNIFIED_PLAN matches the
     * addTrack call in publishAudioTrack.
     */
    private fun getRtcConfiguration(): PeerConnection.RTCConfiguration {
        return PeerConnection.RTCConfiguration(singConfig.iceServers).apply {
            bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
            continualGatheringPolicy =
                PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        }
    }

    /**
     * Locks on this client. Only close and the stats poll are serialized against it; other
     * methods are not.
     */
    @Synchronized
    private fun removeCandidates(candidates: Array<out IceCandidate>) {
        peerConnection?.removeIceCandidates(candidates)
    }

    /**
     * Asks the remote side to send audio but no video, matching the audio-only track handling.
     * Each call appends another pair.
     */
    private fun initMediaConstrains() {
        sdpMediaConstraints.mandatory.add(
            MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true")
        )
        sdpMediaConstraints.mandatory.add(
            MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false")
        )
    }

    /**
     * Synchronized with the stats poll, so onNext never queries a connection while it is being
     * disposed. clear disposes the pollers without calling onComplete, so close produces no final
     * stats report.
     */
    @Synchronized
    fun close() {
        Log.d(TAG, "close")
        statsDisposable.clear()
        peerConnection?.dispose()
        peerConnection = null
    }

    /**
     * Always targets the Opus rtpmap as an audio codec. The bitrate value is treated as kbit/s and
     * scaled to bit/s later: for example, 32 becomes maxaveragebitrate=32000.
     */
    private fun modifySdp(
        sdp: String,
        audioConfig: AudioConfig
    ): String {
        return modifySdpInternal(
            AUDIO_CODEC_OPUS,
            false,
            sdp,
            audioConfig.bitrate.value(),
            audioConfig.useStereo
        )
    }

    /**
     * Sets the session bandwidth line. The text is split on CRLF and blank lines are dropped, so
     * the output always ends with CRLF. The first b=AS line is replaced, and any later ones are
     * kept. If there is none, a new line is added after the last line, which falls in the last
     * media section. Example: "...a=mid:0" with 512 ends "...a=mid:0\r\nb=AS:512\r\n". Empty input
     * gives an empty string.
     */
    private fun setBandwidth(
        sdpDescription: String,
        bandWidth: Int
    ): String {
        val lines = sdpDescription.split("\r\n").filter { it.isNotEmpty() }.toTypedArray()
        // Line after which a new b=AS line is added; the last line when none exists
        var lineIndex = -1
        // The whole line must match, so a line such as "b=AS:abc" or "b=TIAS:..." is left alone.
        val pattern: Pattern = Pattern.compile("^b=AS:(\\d+)[\r]?$")
        for (i in lines.indices) {
            val bandwidthMatcher = pattern.matcher(lines[i])
            if (bandwidthMatcher.matches()) {
                bandwidthMatcher.group(1)
                lineIndex = i
                break
            }
            // When the loop finds no match, it leaves lineIndex at the last index, which is where
            // the insertion goes.
            lineIndex = i
        }

        var changedRemoteBandwidth = false
        for (i in lines.indices) {
            val modifiers = pattern.matcher(lines[i])
            if (modifiers.matches()) {
                Log.d(TAG, "Found " + lines[i])
                lines[i] = "b=AS:$bandWidth"
                Log.d(TAG, "Update remote SDP line: " + lines[i])
                changedRemoteBandwidth = true
                break
            }
        }
        val newSdpDescription = StringBuilder()
        for (i in lines.indices) {
            newSdpDescription.append(lines[i]).append("\r\n")
            // Inserts only when no existing line was replaced, so the result never has two
            // rewritten b=AS lines.
            if (!changedRemoteBandwidth && i == lineIndex) {
                val newBandwidth = "b=AS:$bandWidth"
                Log.d(TAG, "Add remote SDP $i line: $newBandwidth")
                newSdpDescription.append(newBandwidth).append("\r\n")
            }
        }
        return newSdpDescription.toString()
    }

    /**
     * Finds the first "a=rtpmap:<n> <codec>/..." line and captures n, which SDP uses as the
     * payload type. It then edits or adds the fmtp line for that number. Example: "a=rtpmap:111
     * opus/48000/2" with "a=fmtp:111 minptime=10;useinbandfec=1", bitrate 32 and stereo gives
     * "a=fmtp:111 minptime=10;useinbandfec=1;maxaveragebitrate=32000;stereo=1;sprop-stereo=1". The
     * Int multiplication by 1000 overflows above 2147483.
     */
    private fun modifySdpInternal(
        sdpType: String,
        isVideoCodec: Boolean,
        sdpDescription: String,
        remoteAudioMaxBitrate: Int,
        isStereo: Boolean
    ): String {
        // Same CRLF split and blank-line filter as setBandwidth, so a rewritten SDP is normalized
        // the same way.
        val lines = sdpDescription.split("\r\n").filter { it.isNotEmpty() }.toTypedArray()
        var mLineIndex = -1
        var ssrcId: String? = null

        val codecPattern: Pattern = Pattern.compile("^a=rtpmap:(\\d+) $sdpType(/\\d+)+[\r]?$")
        for (i in lines.indices) {
            val codecMatcher = codecPattern.matcher(lines[i])
            if (codecMatcher.matches()) {
                mLineIndex = i
                ssrcId = codecMatcher.group(1)
                break
            }
        }
        // With no matching rtpmap, the input is returned untouched and is not normalized.
        if (ssrcId == null) {
            Log.w(TAG, "No rtpmap for $sdpType codec")
            return sdpDescription
        }
        Log.d(TAG, "Found " + sdpType + " rtpmap " + ssrcId + " at " + lines[mLineIndex])

        var changedRemoteFmtp = false
        // The first parameter must be key=digits, such as minptime=10. An fmtp line whose first
        // parameter has a non-numeric value is not matched, and a second fmtp line is then added.
        val modifiersPattern: Pattern = Pattern.compile("^a=fmtp:$ssrcId \\w+=\\d+.*[\r]?$")
        for (i in lines.indices) {
            val modifiers = modifiersPattern.matcher(lines[i])
            if (modifiers.matches()) {
                Log.d(TAG, "Found " + sdpType + " " + lines[i])
                if (isVideoCodec) {
                    lines[i] += "; $VIDEO_CODEC_PARAM_START_BITRATE=$remoteAudioMaxBitrate"
                } else {
                    lines[i] += ";$AUDIO_CODEC_PARAM_BITRATE=${remoteAudioMaxBitrate * 1000}"
                    if (isStereo) {
                        lines[i] += ";stereo=1;sprop-stereo=1"
                    }
                }
                Log.d(TAG, "Update remote SDP line: " + lines[i])
                changedRemoteFmtp = true
                break
            }
        }

        val newSdpDescription = StringBuilder()
        for (i in lines.indices) {
            newSdpDescription.append(lines[i]).append("\r\n")
            // When no fmtp line exists, a new one is placed right after the rtpmap line, inside
            // the same media section.
            if (!changedRemoteFmtp && i == mLineIndex) {
                val newRemoteFmtp: String = if (isVideoCodec) {
                    "a=fmtp:$ssrcId $VIDEO_CODEC_PARAM_START_BITRATE=$remoteAudioMaxBitrate"
                } else {
                    var str = "a=fmtp:$ssrcId $AUDIO_CODEC_PARAM_BITRATE=${
                        (remoteAudioMaxBitrate * 1000)
                    }"
                    if (isStereo) {
                        str += ";stereo=1;sprop-stereo=1"
                    }
                    str
                }
                Log.d(TAG, "Add remote SDP line: $newRemoteFmtp")
                newSdpDescription.append(newRemoteFmtp).append("\r\n")
            }
        }
        return newSdpDescription.toString()
    }

    /**
     * A candidate arriving before createPeerConnection or after close is dropped silently.
     */
    fun addIceCandidate(iceCandidate: IceCandidate) {
        peerConnection?.addIceCandidate(iceCandidate)
    }

    /**
     * The answer's SDP gets b=AS:512 first and then the Opus fmtp rewrite. onLocalDescription is
     * called straight from onCreateSuccess, not posted to the handler. It does not wait for
     * setLocalDescription to succeed, so the listener receives the SDP even if setting it locally
     * fails.
     */
    fun createAnswer(mediaSessionId: String, audioConfig: AudioConfig) {
        if (peerConnection != null) {
            peerConnection?.createAnswer(
                object : SdpObserverAdapter("createAnswerSdp: $mediaSessionId") {
                    override fun onCreateSuccess(sessionDescription: SessionDescription) {
                        super.onCreateSuccess(sessionDescription)
                        val sdpDesc = sessionDescription.description
                        val updatedSdp = setBandwidth(sdpDesc, 512)
                        val sdp = modifySdp(updatedSdp, audioConfig)
                        Log.d(TAG, "sendAnswer sdp : $sdp")
                        peerConnection?.setLocalDescription(
                            object : SdpObserverAdapter("createAnswerSdp:$mediaSessionId") {
                                override fun onSetSuccess() {
                                    Log.d(TAG, "onSetSuccess local answer")
                                }
                            },
                            SessionDescription(SessionDescription.Type.ANSWER, sdp)
                        )
                        events.onLocalDescription(sdp, mediaSessionId)
                    }
                },
                sdpMediaConstraints
            )
        }
    }

    /**
     * Mirrors createAnswer with an OFFER type. Tracks should be published before this call,
     * because a track added afterwards is not in this offer's SDP.
     */
    fun createOffer(mediaSessionId: String, audioConfig: AudioConfig) {
        if (peerConnection != null) {
            Log.d(TAG, "PC Create OFFER")
            peerConnection?.createOffer(
                object : SdpObserverAdapter("createOfferSdp:$mediaSessionId") {
                    override fun onCreateSuccess(sessionDescription: SessionDescription) {
                        super.onCreateSuccess(sessionDescription)
                        val sdpDesc = sessionDescription.description
                        val updatedSdp = setBandwidth(sdpDesc, 512)
                        val sdp = modifySdp(updatedSdp, audioConfig)
                        Log.d(TAG, "sendOffer sdp : $sdp")

                        peerConnection?.setLocalDescription(
                            object : SdpObserverAdapter("createOfferSdp: $mediaSessionId") {
                                override fun onSetSuccess() {
                                    Log.d(TAG, "onSetSuccess local offer")
                                }
                            },
                            SessionDescription(SessionDescription.Type.OFFER, sdp)
                        )
                        events.onLocalDescription(sdp, mediaSessionId)
                    }
                }, sdpMediaConstraints
            )
        }
    }

    /**
     * Any exception is logged and swallowed, leaving peerConnection null or unchanged, so callers
     * see no error. initMediaConstrains runs before the connection exists, so the constraints are
     * in place for later offers and answers.
     */
    fun createPeerConnection(factory: PeerConnectionFactory, msid: String) {
        try {
            initMediaConstrains()
            createPeerConnectionInternal(factory, msid)
        } catch (e: Exception) {
            Log.e(TAG, "createPeerConnection failure " + e.message)
        }
    }

    /**
     * Polls every 200 ms: the timer runs on the computation scheduler and the checks run on the io
     * scheduler. finalReport is shared across ticks, and statsParser updates it from each
     * CONNECTED sample. Each call starts an independent poller with its own report.
     */
    fun getStats(statsEvents: StatsCallback) {
        val finalReport = RtcStats.StatsReport()
        val statsObservable: Observable<Long> =
            Observable.interval(200, TimeUnit.MILLISECONDS)
        statsDisposable.add(statsObservable
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.io())
            .subscribeWith(object : io.reactivex.observers.DisposableObserver<Long>() {
                override fun onNext(t: Long) {
                    // A null connection, or states such as NEW, CHECKING or DISCONNECTED, leave
                    // polling running with no report.
                    synchronized(this@PeerConnectionClient) {
                        // Reading the ICE state under the client lock keeps it consistent with
                        // close, which nulls peerConnection under the same lock.
                        when (peerConnection?.iceConnectionState()) {
                            PeerConnection.IceConnectionState.CONNECTED -> peerConnection?.getStats { rtcStatsReport ->
                                parseRtcStatsReport(
                                    rtcStatsReport,
                                    finalReport,
                                    statsEvents
                                )
                            }

                            PeerConnection.IceConnectionState.CLOSED,
                            PeerConnection.IceConnectionState.FAILED -> {
                                statsEvents.onStatsReport(finalReport)
                                // Here this is the DisposableObserver, so removing it from the
                                // composite disposes this poller, right after the final report is
                                // sent.
                                statsDisposable.remove(this)
                            }

                            else -> {}
                        }
                    }
                }

                override fun onError(t: Throwable) {
                    // An error ends this poller without sending any report.
                    statsDisposable.remove(this)
                }

                override fun onComplete() {
                    statsEvents.onStatsReport(finalReport)
                    Log.d(TAG, "getStats complete")
                }
            })
        )
    }

    /**
     * The track joins the stream labelled with MEDIA_STREAM_LABEL. A null track, or no connection,
     * makes the call do nothing.
     */
    fun publishAudioTrack(track: AudioTrack?) {
        val mediaStreamLabels = listOf(MEDIA_STREAM_LABEL)
        if (track != null && peerConnection != null) {
            peerConnection?.addTrack(track, mediaStreamLabels)
        }
    }

    /**
     * Incoming SDP gets only the Opus fmtp rewrite, with no b=AS change. A null type, or any type
     * other than ANSWER or OFFER, is ignored, although the rewrite is still computed.
     */
    fun setRemoteDescription(
        type: SessionDescriptionType?,
        sdpDescription: String,
        mediaSessionId: String,
        audioConfig: AudioConfig
    ) {
        val newStr = modifySdp(sdpDescription, audioConfig)
        when (type) {
            SessionDescriptionType.ANSWER -> {
                peerConnection?.setRemoteDescription(
                    SdpObserverAdapter("setRemoteSdp:$mediaSessionId"),
                    SessionDescription(SessionDescription.Type.ANSWER, newStr)
                )
                Log.d(TAG, "sdp from answer received: $newStr")
            }

            SessionDescriptionType.OFFER -> {
                peerConnection?.setRemoteDescription(
                    SdpObserverAdapter("setRemoteSdp:$mediaSessionId"),
                    SessionDescription(SessionDescription.Type.OFFER, newStr)
                )
                Log.d(TAG, "sdp from offer received: $newStr")
            }

            else -> {}
        }
    }

    /**
     * Parser exceptions are logged and swallowed, so one bad sample does not stop the polling
     * stream.
     */
    private fun parseRtcStatsReport(
        rtpStats: RTCStatsReport,
        finalReport: RtcStats.StatsReport,
        statsEvents: StatsCallback
    ) {
        try {
            statsParser.parseRtpStats(rtpStats, finalReport, statsEvents)
        } catch (e: Exception) {
            Log.e(TAG, "rtpStats e: $e")
        }
    }

    companion object {
        private const val TAG = "SingPeerConnectionClient"
        private const val MEDIA_STREAM_LABEL = "CALLUMS"
        /**
         * Both parameter names are appended into fmtp lines. The video one takes the raw value,
         * while the Opus maxaveragebitrate takes bits per second.
         */
        private const val VIDEO_CODEC_PARAM_START_BITRATE = "x-google-start-bitrate"
        private const val AUDIO_CODEC_PARAM_BITRATE = "maxaveragebitrate"
        private const val AUDIO_CODEC_OPUS = "opus"
    }
}
