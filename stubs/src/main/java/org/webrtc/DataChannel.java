/*
 * Stand-in for org.webrtc.DataChannel of the WebRTC Android library (org.webrtc:google-webrtc),
 * which no registry serves and whose native engine would not load on the JVM: a data channel that
 * nothing opens here.
 */
package org.webrtc;

public class DataChannel {
}
