/*
 * Stand-in for org.webrtc.Logging of the WebRTC Android library (org.webrtc:google-webrtc), which
 * no registry serves and whose native engine would not load on the JVM: log severities.
 */
package org.webrtc;

public class Logging {
    public enum Severity {
        LS_VERBOSE,
        LS_INFO,
        LS_WARNING,
        LS_ERROR,
        LS_NONE
    }
}
