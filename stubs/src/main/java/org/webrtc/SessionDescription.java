/*
 * Stand-in for org.webrtc.SessionDescription of the WebRTC Android library (org.webrtc:google-
 * webrtc), which no registry serves and whose native engine would not load on the JVM: an SDP text
 * and its type.
 */
package org.webrtc;

public class SessionDescription {
    public enum Type {
        OFFER,
        ANSWER
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
