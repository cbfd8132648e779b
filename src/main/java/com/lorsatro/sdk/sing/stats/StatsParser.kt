/*
 * Turns one WebRTC stats report into callbacks and totals. Each entry's type picks an RtcStats
 * class, and Gson reads the entry's toString text into it. Audio levels go to the callback, and
 * inbound and outbound byte and packet counts are added into the StatsReport that the caller
 * passes.
 */
package com.lorsatro.sdk.sing.stats

import com.google.gson.Gson

import org.webrtc.RTCStatsReport

class StatsParser {

    private val gson = Gson()

    fun parseRtpStats(
        rtcStatsReport: RTCStatsReport,
        finalReport: RtcStats.StatsReport, statsCallback: StatsCallback
    ) {
        for (stats in rtcStatsReport.statsMap.values) {
            val statsType = StatsType.fromString(stats.type)

            when (statsType) {
                StatsType.MEDIA_SOURCE -> {
                    val mediaSource =
                        gson.fromJson(stats.toString(), RtcStats.MediaSource::class.java)
                    statsCallback.onAudioLevel(mediaSource.audioLevel)
                }

                StatsType.INBOUND_RTP -> {
                    val inboundRtp = gson.fromJson(stats.toString(), RtcStats.InboundRtp::class.java)
                    // Inbound video entries have no audioLevel key and read as 0.0, so this check
                    // keeps them from reporting silence.
                    if (inboundRtp.audioLevel != 0.0) {
                        statsCallback.onAudioLevel(inboundRtp.audioLevel)
                    }
                    // Adds rather than replaces: inbound entries of 500 and 300 bytes raise the
                    // total by 800.
                    finalReport.bytesReceived += inboundRtp.bytesReceived
                    finalReport.packetsReceived += inboundRtp.packetsReceived
                    finalReport.packetsLost += inboundRtp.packetsLost
                }

                StatsType.OUTBOUND_RTP -> {
                    val outboundRtp =
                        gson.fromJson(stats.toString(), RtcStats.OutboundRtp::class.java)
                    finalReport.bytesSent += outboundRtp.bytesSent
                    finalReport.packetSent += outboundRtp.packetsSent
                }

                else -> {}
            }
        }
    }

}
