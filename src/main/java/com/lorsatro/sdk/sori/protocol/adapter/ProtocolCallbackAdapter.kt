package com.lorsatro.sdk.sori.protocol.adapter

import com.lorsatro.sdk.common.error.Error
import com.lorsatro.sdk.sori.protocol.ProtocolCallback
import com.lorsatro.sdk.sori.protocol.ProtocolConnectionEvents

/**
 * Maps a transport's native major and sub codes to SDK error codes and reports them as
 * ProtocolError events; the listed sub codes are dropped without a report.
 */
class ProtocolCallbackAdapter(
    private val connectionEvents: (ProtocolConnectionEvents) -> Unit
) : ProtocolCallback {

    override fun onProtocolError(code: Int, status: Int, msg: String?) {
        val message = msg ?: "Message is null. status code($status)"
        val error = when (code) {
            260 -> if (status !in listOf(1000, 1001, 1002, 5002)) Error(103112, message) else null
            263 -> if (status !in listOf(6, 8, 9)) Error(code, message) else null
            269 -> Error(103111, message)
            270 -> if (status != 5004) Error(103113, message) else null
            514 -> if (status != -22) Error(103114, message) else null
            515 -> if (status !in listOf(-7, -12, -13, -14, -22)) Error(103114, message) else null
            516 -> if (status == -3) Error(103110) else Error(103114, message)
            else -> Error(code, status.toString())
        }
        error?.let { connectionEvents(ProtocolConnectionEvents.ProtocolError(it)) }
    }
}
