/*
 * Stand-in for org.webrtc.RTCStats of the WebRTC Android library (org.webrtc:google-webrtc), which
 * no registry serves and whose native engine would not load on the JVM: one statistics object and
 * its type.
 */
package org.webrtc;

public class RTCStats {
    private final String type;

    public RTCStats(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
