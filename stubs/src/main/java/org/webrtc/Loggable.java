/*
 * Stand-in for org.webrtc.Loggable of the WebRTC Android library (org.webrtc:google-webrtc), which
 * no registry serves and whose native engine would not load on the JVM: an injectable log sink.
 */
package org.webrtc;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
