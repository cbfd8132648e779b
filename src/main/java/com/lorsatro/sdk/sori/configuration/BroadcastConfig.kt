/*
 * Adds broadcast session state to the audio settings: media server details, transport endpoints,
 * an RTMP target, protocol and format choices, and retry timing. Everything starts null, empty,
 * UNKNOWN or a fixed number until a caller fills it in.
 */
package com.lorsatro.sdk.sori.configuration

import com.lorsatro.sdk.sori.protocol.data.ProtocolType

open class BroadcastConfig: AudioConfig() {

    data class Transport(
        val version: String,
        val address: String,
        val port: Int
    )

    var mediaServerVersion : String? = null
    var session : String? = null
    var mediaType : String? = null

    /**
     * The reference is fixed, but callers add to and clear the list contents.
     */
    val transports = ArrayList<Transport>()

    var rtmpUrl : String? = null
    var rtmpName : String? = null

    var defaultProtocol : ProtocolType = ProtocolType.UNKNOWN
    var protocols : ArrayList<String>? = null
    var protocol : String? = null
    var versions : ArrayList<String>? = null
    var formats : ArrayList<String>? = null

    var broadcastRetryTimeValue = 3000
    /**
     * 1000 × 60 × 30 = 1,800,000 milliseconds, which is thirty minutes.
     */
    var broadcastReconnectTimeOutValue = 1000 * 60 * 30

    var mediaFormat : String? = null
}
