/*
 * Wraps a native RTMP muxer behind Protocol, mapping each interface call straight onto a native
 * function. Construction stores the URL and calls nativeCreate, so the muxer exists before open is
 * used; open always passes zero for video width and height. Errors that reach onErrorMessage are
 * logged and forwarded to the callback.
 */
package com.lorsatro.sdk.sori.protocol

import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sori.protocol.data.ProtocolType

import java.util.Locale

class RtmpMuxer(url: String?, private val callback: ProtocolCallback): Protocol {
    companion object {
        private const val TAG = "RtmpMuxer"
    }
    private var rtmpUrl:String? = null

    private external fun nativeCreate():Boolean
    private external fun nativeClose():Int

    private external fun nativeOpen(url:String?,videoWidth:Int,videoHeight:Int):Int
    private external fun nativeFileOpen(path:String)
    private external fun nativeFileClose()

    private external fun nativeIsConnected():Boolean

    private external fun nativeWriteFlvHeader(hasAudio:Boolean,hasVideo:Boolean)
    private external fun nativeWriteVideo(data:ByteArray,offset:Int,length:Int,nTimestamp: Long):Int
    private external fun nativeWriteAudio(data:ByteArray,offset:Int,length:Int,nTimestamp: Long):Int
    private external fun nativeRead(data: ByteArray, offset : Int, size : Int):Int

    init {
        Log.d(TAG, "Protocol: ${ProtocolType.RTMP}")
        if (url != null){
            Log.d(TAG,"RTMP URL: $url")
        }else{
            Log.d(TAG,"URL is NULL")
        }
        rtmpUrl = url
        nativeCreate()
    }

    override fun create() = nativeCreate()
    override fun close() = nativeClose()
    /**
     * Returns the native result; the handler treats zero or more as a successful connection.
     */
    override fun open() = nativeOpen(rtmpUrl,0,0)
    override fun isConnected() = nativeIsConnected()
    override fun writeAudio(data:ByteArray,offset:Int,length:Int,timestamp: Long) = nativeWriteAudio(data,offset,length,timestamp)
    /**
     * Formats the message with the default locale, then hands the same code, status and message to
     * the callback.
     */
    override fun onErrorMessage(code:Int,status:Int,msg:String?){
        Log.e(TAG,"onErrorMessage() Code[%d], Status[%d], Message[%s]".format(Locale.getDefault(),code,status,msg))
        callback.onProtocolError(code,status,msg)
    }
    //RTMP is Fixed. Do nothing.
    override fun changeAddress(address: String?) {}
    override fun changePort(port: Int) {}
}
