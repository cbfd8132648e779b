/*
 * Common contract for a streaming transport that the handler opens, writes audio through, resets
 * and closes.
 */
package com.lorsatro.sdk.sori.protocol

interface Protocol {
    fun create(): Boolean
    fun close(): Int
    fun open(): Int
    fun isConnected(): Boolean
    fun writeAudio(data: ByteArray, offset: Int, length: Int, timestamp: Long): Int
    fun onErrorMessage(code: Int, status: Int, message: String?)
    fun changeAddress(address: String?)
    fun changePort(port: Int)
}
