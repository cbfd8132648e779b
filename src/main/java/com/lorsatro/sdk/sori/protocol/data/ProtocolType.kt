package com.lorsatro.sdk.sori.protocol.data

/**
 * A transport for the broadcast stream; protocolType is the name the media server lists in its
 * "protocols" (e.g. ["srt", "rtmp"]).
 */
enum class ProtocolType(val protocolType: String) {
    UNKNOWN("unknown"),
    RTMP("rtmp"),
    SRT("srt"),
}
