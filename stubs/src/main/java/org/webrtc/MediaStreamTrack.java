/*
 * Stand-in for org.webrtc.MediaStreamTrack of the WebRTC Android library (org.webrtc:google-
 * webrtc), which no registry serves and whose native engine would not load on the JVM: a track
 * that can be enabled, disabled and disposed; it carries no media.
 */
package org.webrtc;

public class MediaStreamTrack {
    private final String id;
    private volatile boolean enabled = true;

    protected MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void dispose() {
    }
}
