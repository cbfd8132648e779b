/*
 * Stand-in for org.webrtc.SoftwareVideoEncoderFactory of the WebRTC Android library
 * (org.webrtc:google-webrtc), which no registry serves and whose native engine would not load on
 * the JVM: offers no encoders.
 */
package org.webrtc;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
}
