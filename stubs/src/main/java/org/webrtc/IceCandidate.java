/*
 * Stand-in for org.webrtc.IceCandidate of the WebRTC Android library (org.webrtc:google-webrtc),
 * which no registry serves and whose native engine would not load on the JVM: an ICE candidate's
 * three fields.
 */
package org.webrtc;

public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }

    @Override
    public String toString() {
        return sdpMid + ":" + sdpMLineIndex + ":" + sdp;
    }
}
