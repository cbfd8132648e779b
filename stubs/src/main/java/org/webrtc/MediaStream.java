/*
 * Stand-in for org.webrtc.MediaStream of the WebRTC Android library (org.webrtc:google-webrtc),
 * which no registry serves and whose native engine would not load on the JVM: a named stream of
 * tracks.
 */
package org.webrtc;

public class MediaStream {
    private final String id;

    public MediaStream(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "MediaStream " + id;
    }
}
