/*
 * Stand-in for org.webrtc.SoftwareVideoDecoderFactory of the WebRTC Android library
 * (org.webrtc:google-webrtc), which no registry serves and whose native engine would not load on
 * the JVM: offers no decoders.
 */
package org.webrtc;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
}
