/*
 * Stand-in for org.webrtc.RTCStatsCollectorCallback of the WebRTC Android library
 * (org.webrtc:google-webrtc), which no registry serves and whose native engine would not load on
 * the JVM: receives a statistics report.
 */
package org.webrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
