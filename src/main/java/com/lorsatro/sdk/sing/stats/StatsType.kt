/*
 * Maps the type text of a WebRTC stats entry to a constant that StatsParser switches on.
 */
package com.lorsatro.sdk.sing.stats

enum class StatsType(val type: String) {
    MEDIA_SOURCE("media-source"),
    CERTIFICATE("certificate"),
    CODEC("codec"),
    CANDIDATE_PAIR("candidate-pair"),
    LOCAL_CANDIDATE("local-candidate"),
    REMOTE_CANDIDATE("remote-candidate"),
    INBOUND_RTP("inbound-rtp"),
    OUTBOUND_RTP("outbound-rtp"),
    REMOTE_INBOUND_RTP("remote-inbound-rtp"),
    TRACK("track"),
    STREAM("stream"),
    PEER_CONNECTION("peer-connection"),
    TRANSPORT("transport"),
    UNKNOWN("unknown");

    companion object {
        fun fromString(type: String): StatsType {
            // Case is ignored, so "Inbound-RTP" gives INBOUND_RTP; text that matches nothing gives
            // UNKNOWN.
            return values().find { it.type.equals(type, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
