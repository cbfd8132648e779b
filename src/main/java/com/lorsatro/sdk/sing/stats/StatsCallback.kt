/*
 * Receives audio levels and summed byte and packet counters from stats parsing.
 */
package com.lorsatro.sdk.sing.stats

interface StatsCallback {
    fun onAudioLevel(audioLevel: Double)
    fun onStatsReport(report: RtcStats.StatsReport)
}
