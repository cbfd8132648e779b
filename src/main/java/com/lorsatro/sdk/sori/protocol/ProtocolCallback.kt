/*
 * Lets a transport report an error code, status and message upward.
 */
package com.lorsatro.sdk.sori.protocol

interface ProtocolCallback{
    fun onProtocolError(code: Int, status: Int, msg: String?)
}
