/*
 * Stand-in for org.webrtc.RtpSender of the WebRTC Android library (org.webrtc:google-webrtc),
 * which no registry serves and whose native engine would not load on the JVM: the sending side of
 * a local track.
 */
package org.webrtc;

public class RtpSender {
    private final MediaStreamTrack track;

    public RtpSender(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
