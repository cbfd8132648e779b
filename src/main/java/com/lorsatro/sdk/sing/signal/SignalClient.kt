/*
 * Declares the outgoing signaling operations: session setup and teardown, SDP and ICE candidate
 * sending, publish and subscribe entry, mute state, keep-alive and free-form messages.
 * createSignalFactory is the only member that takes the SingContext, SingConfig, Android Handler
 * and SignalEvents callback. Every other member takes only message fields or nothing.
 */
package com.lorsatro.sdk.sing.signal

import android.os.Handler
import com.lorsatro.sdk.sing.SingConfig
import com.lorsatro.sdk.sing.SingContext
import org.json.JSONArray
import org.webrtc.IceCandidate

interface SignalClient {
    fun createSignalFactory(context: SingContext, config: SingConfig, handle: Handler, callback: SignalEvents)
    fun connectToSession()
    fun sendLocalIceCandidate(iceCandidate: IceCandidate?, gfi: String?)
    fun sendIceGatheringComplete(gfi: String)
    fun sendOfferSdp(sdpType: String, sdpDescription: String)
    fun sendAnswerSdp(sdpType: String, sdpDescription: String)
    fun sendAllListenerList(cmd: String?, listenerList: JSONArray?)
    fun publishService()
    fun unPublishService()
    fun sendKeepAlive()
    fun getPublisherList()
    fun mute()
    fun unMute()
    fun moved()
    fun getIceServer()
    fun enterPub(person: String)
    fun enterSub(person: String)
    fun sendUnpub(gfi: String)
    fun sendLeave(msid: String, gfi: String)

    fun sendIsMute(cmd: String, sender: String)
    fun resIsMute(cmd: String?, isMute: Boolean)

    /**
     * The parameter is typed Any, so this signature does not limit which objects callers may pass.
     */
    fun sendMessage(message: Any)
    fun disconnectFromRoom(closeSession: Boolean)
}
