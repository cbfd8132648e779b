/*
 * Callbacks for peer connection results: local SDP, ICE candidates, ICE connected, disconnected
 * and failed states, and remote audio tracks.
 */
package com.lorsatro.sdk.sing.pc

import org.webrtc.AudioTrack
import org.webrtc.IceCandidate

interface PeerConnectionEvents {
    fun onLocalDescription(sdpType: String, sdp: String)
    fun onIceCandidate(candidate: IceCandidate)
    fun onIceDisconnected()
    fun onIceConnected()
    fun onIceFailed()
    fun onAddRemoteAudioTrack(mediaTrack: AudioTrack)

}
