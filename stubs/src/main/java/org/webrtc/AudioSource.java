/*
 * Stand-in for org.webrtc.AudioSource of the WebRTC Android library (org.webrtc:google-webrtc),
 * which no registry serves and whose native engine would not load on the JVM: an audio source that
 * captures nothing.
 */
package org.webrtc;

public class AudioSource {
    public void dispose() {
    }
}
