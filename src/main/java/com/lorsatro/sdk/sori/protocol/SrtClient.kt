/*
 * Wraps a native SRT client behind Protocol. Construction runs nativeStartUp, and init must follow
 * to set address, port and callback and create the native socket before open is called.
 * changeAddress and changePort let the handler move the same client between configured endpoints,
 * and boolean native results are converted to the integer codes the handler checks.
 */
package com.lorsatro.sdk.sori.protocol

import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sori.protocol.data.ProtocolType

import java.util.Locale

class SrtClient: Protocol {
    companion object {
        private const val TAG = "SrtClient"
    }
    private var address:String? = null
    private var port:Int = 0

    /**
     * Set only by init; onErrorMessage relies on it.
     */
    private var callback:ProtocolCallback? = null

    private external fun nativeStartUp():Boolean
    private external fun nativeCreate():Boolean
    private external fun nativeClose():Int

    private external fun nativeOpen(addr:String?, port:Int):Boolean
    private external fun nativeReconnect(addr:String?, port:Int):Boolean

    private external fun nativeIsConnected():Boolean

    private external fun nativeWriteAudio(data: ByteArray, length:Int):Boolean

    init {
        nativeStartUp()
    }

    fun init(address: String, port:Int, callback: ProtocolCallback?){
        Log.d(TAG, "Protocol: ${ProtocolType.SRT}")
        Log.d(TAG," IP: $address PORT: $port")
        this.address = address
        this.port = port
        this.callback = callback
        nativeCreate()
    }

    override fun create() = nativeCreate()
    override fun close() = nativeClose()
    /**
     * Maps the native boolean to 0 on success and -1 on failure, matching the handler's open() >=
     * 0 test.
     */
    override fun open() = if (nativeOpen(address, port)) 0 else -1
    override fun isConnected() = nativeIsConnected()
    /**
     * Only the chunk starting at offset and its length reach native code. The result is 1 on success
     * and 0 on failure, so a failed write triggers the handler's reconnect.
     */
    override fun writeAudio(data:ByteArray,offset:Int,length:Int,timestamp: Long) = if (nativeWriteAudio(if (offset == 0) data else data.copyOfRange(offset, offset + length),length)) 1 else 0
    /**
     * Takes effect on the next open; reconnect sets both address and port before reset and open.
     */
    override fun changeAddress(address: String?) { this.address = address }
    override fun changePort(port: Int) { this.port = port }
    override fun onErrorMessage(code:Int,status:Int,msg:String?){
        Log.e(TAG,"onErrorMessage() Code[%d], Status[%d], Message[%s]".format(Locale.getDefault(),code,status,msg))
        callback!!.onProtocolError(code,status,msg)
    }
}
