/*
 * Implements every PeerConnection.Observer callback as a debug log line under the tag the subclass
 * passes in. A subclass overrides only the events it acts on, and the other events are still
 * traced. The constructor is protected, so this class can only be used as a base class.
 */
package com.lorsatro.sdk.sing.pc.adapter

import com.lorsatro.sdk.common.logging.Log
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver

/**
 * A subclass that overrides a callback without calling super loses that callback's log line.
 */
open class PeerConnectionObserverAdapter protected constructor(private val tag: String) :
    PeerConnection.Observer {
    override fun onAddStream(mediaStream: MediaStream) {
        log("onAddStream $mediaStream")
    }

    override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<out MediaStream>) {
        // contentToString prints each stream in the array instead of the array reference, and the
        // same applies to the removed candidates below.
        log("onAddTrack ${mediaStreams.contentToString()}")
    }

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
        log("onConnectionChange $newState")
    }

    override fun onDataChannel(dataChannel: DataChannel) {
        log("onDataChannel $dataChannel")
    }

    override fun onIceCandidate(iceCandidate: IceCandidate) {
        log("onIceCandidate $iceCandidate")
    }

    override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>) {
        log("onIceCandidatesRemoved ${iceCandidates.contentToString()}")
    }

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
        log("onIceConnectionChange $iceConnectionState")
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        log("onIceConnectionReceivingChange $receiving")
    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
        log("onIceGatheringChange $iceGatheringState")
    }

    override fun onRemoveStream(mediaStream: MediaStream) {
        log("onRemoveStream $mediaStream")
    }

    override fun onRenegotiationNeeded() {
        log("onRenegotiationNeeded ")
    }

    override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
        log("onSignalingChange $signalingState")
    }

    /**
     * Every callback in this adapter goes through here at debug level, so it never reports
     * anything as an error.
     */
    private fun log(message: String) {
        Log.d(tag, message)
    }
}
