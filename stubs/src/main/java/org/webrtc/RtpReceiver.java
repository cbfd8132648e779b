/*
 * Stand-in for org.webrtc.RtpReceiver of the WebRTC Android library (org.webrtc:google-webrtc),
 * which no registry serves and whose native engine would not load on the JVM: the receiving side
 * of a remote track.
 */
package org.webrtc;

public class RtpReceiver {
    private final MediaStreamTrack track;

    public RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
