/*
 * Declares the callbacks for incoming signaling, one for each response kind, and each receives a
 * parsed ResponseData value. The exceptions are onSessionClosed, which gets a WebSocketCloseCode,
 * and onSessionOpened, which gets nothing.
 */
package com.lorsatro.sdk.sing.signal

import com.lorsatro.sdk.sing.signal.data.ResponseData
import com.lorsatro.sdk.sing.signal.data.WebSocketCloseCode

interface SignalEvents {

    fun onOfferReceived(offer: ResponseData.Offer)
    fun onAnswerReceived(answer: ResponseData.Answer)
    fun onIceCandidateReceived(iceCandidate: ResponseData.Candidate)
    fun onSessionClosed(closeCode: WebSocketCloseCode)
    fun onSessionOpened()
    fun onIceServerReceived(iceServer: ResponseData.IceServer)
    fun onEventReceived(event: ResponseData.Event)
    /**
     * The list is nullable, so an implementation must handle null as well as an empty list.
     */
    fun onPublisherListReceived(publisherList: List<ResponseData.Room.Publisher>?)
    fun onEnterReceived(enter: ResponseData.Enter)
    fun onExit(exit: ResponseData.Exit)
    fun onMsgReceived(message: ResponseData.Msg)
    fun onUnpub(unpub: ResponseData.Unpub)
    fun onOpReceived(op: ResponseData.Op)
}
