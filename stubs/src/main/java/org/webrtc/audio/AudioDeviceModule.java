/*
 * Stand-in for org.webrtc.audio.AudioDeviceModule of the WebRTC Android library
 * (org.webrtc:google-webrtc), which no registry serves and whose native engine would not load on
 * the JVM: the audio device that a factory uses.
 */
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();

    boolean isMicrophoneSilenced();
}
