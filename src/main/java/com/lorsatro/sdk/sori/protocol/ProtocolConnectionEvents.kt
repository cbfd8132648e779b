/*
 * Events the handler sends to its owner about connection state; the reconnect variants carry the
 * running attempt count, and ProtocolError wraps an Error.
 */
package com.lorsatro.sdk.sori.protocol

import com.lorsatro.sdk.common.error.Error

sealed class ProtocolConnectionEvents {
    object Connected : ProtocolConnectionEvents()
    object ConnectionFailed: ProtocolConnectionEvents()

    data class Reconnecting(val reconnectCounter: Int): ProtocolConnectionEvents()
    data class Reconnected(val reconnectCounter: Int): ProtocolConnectionEvents()

    data class ProtocolError(val error: Error): ProtocolConnectionEvents()
}
