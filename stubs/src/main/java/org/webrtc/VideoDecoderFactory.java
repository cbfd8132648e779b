/*
 * Stand-in for org.webrtc.VideoDecoderFactory of the WebRTC Android library (org.webrtc:google-
 * webrtc), which no registry serves and whose native engine would not load on the JVM: a video
 * decoder factory (audio-only here).
 */
package org.webrtc;

public interface VideoDecoderFactory {
}
