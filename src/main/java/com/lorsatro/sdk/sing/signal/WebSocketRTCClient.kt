/*
 * Signaling client that sends session, room and media commands as JSON over a WebSocket channel
 * and turns incoming JSON into typed SignalEvents callbacks. createSignalFactory must run first to
 * store the context, config, handler and listener. connectToSession then builds a
 * WebSocketChannelClient with this instance as its event sink. Outgoing methods check
 * connectionState, build a message with SignalMessageGenerator and send it. Incoming text arrives
 * at onWebSocketMessage, which reads the type, parses the text again into a type-specific class
 * and dispatches it; ENTER writes feed ids back into the shared SingConfig, and ROOM_RESPONSE or a
 * failed SERVICE moves the state to ERROR.
 */
package com.lorsatro.sdk.sing.signal

import android.os.Handler
import com.google.gson.Gson
import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sing.SingConfig
import com.lorsatro.sdk.sing.SingContext
import com.lorsatro.sdk.sing.data.SingMessageCmd
import com.lorsatro.sdk.sing.signal.data.MessageType
import com.lorsatro.sdk.sing.signal.data.ResponseData
import com.lorsatro.sdk.sing.signal.data.WebSocketCloseCode
import com.lorsatro.sdk.sing.utils.SingTracer
import com.lorsatro.sdk.sing.utils.VersionInfo
import java.util.Locale
import org.json.JSONArray
import org.webrtc.IceCandidate

/**
 * Implements both the outbound SignalClient API and the inbound channel callbacks, so a single
 * instance both issues commands and receives their replies.
 */
class WebSocketRTCClient : SignalClient, WebSocketChannelClient.WebSocketChannelEvents {
    /**
     * Assigned only in createSignalFactory; connecting before that call throws
     * UninitializedPropertyAccessException, and so does anything that reaches singContext.
     */
    private lateinit var handler: Handler
    /**
     * Null before the first connect and after a disconnect; every send goes through ?., so it does
     * nothing while this is null.
     */
    private var wsClient: WebSocketChannelClient? = null
    private var connectionState: ConnectionState = ConnectionState.NEW
    /**
     * Nullable but dereferenced with !! everywhere, so any use before createSignalFactory throws
     * NullPointerException. ENTER handling also writes feed ids into this shared object.
     */
    private var singConfig: SingConfig? = null
    private lateinit var singContext: SingContext
    /**
     * Callbacks go through ?., so incoming messages are parsed but dropped while no listener is
     * set.
     */
    private var events: SignalEvents? = null

    private val gson = Gson()

    /**
     * NEW and then CONNECTED are set by connectToSessionInternal, CLOSED by
     * disconnectFromRoomInternal and ERROR by onError; nothing in this class moves ERROR back
     * except a new connect.
     */
    private enum class ConnectionState {
        NEW,
        CONNECTED,
        CLOSED,
        ERROR
    }

    /**
     * State becomes CLOSED before teardown, so gated sends made during or after it are refused.
     * The exit message must go out before disconnect, because wsClient is cleared right after.
     */
    private fun disconnectFromRoomInternal(sendExit: Boolean) {
        Log.d(TAG, "Disconnect. Room state: $connectionState")
        connectionState = ConnectionState.CLOSED
        if (sendExit) {
            wsClient?.apply {
                // An owner exits with its global owner feed id; any other user exits with its own
                // global feed id.
                this.send(SignalMessageGenerator.instance.exit(if(singConfig!!.isOwner) singConfig!!.globalOwnerFeedId else singConfig!!.globalFeedId))
            }
        }
        wsClient?.disconnect(true)
        // Clearing the reference turns later ungated sends, such as sendIceGatheringComplete, into
        // no-ops.
        wsClient = null
    }

    private fun getUserAgent(): String {
        return "Android LiveCall SDK " + VersionInfo.instance
    }

    private fun getWebSocketConnectionUrl(): String {
        // No separator is inserted, so socketUrl must end with a slash: socketUrl "S/" and token
        // "T" give "S/ws/T".
        val url = singConfig!!.socketUrl + "ws/" + singConfig!!.sessionToken
        Log.d(TAG, "WebSocket connection url: $url")
        return url
    }

    private fun getWebSocketOriginUrl(): String {
        // Throws NullPointerException if restHost is null, which aborts connectToSessionInternal
        // after the state has already been reset to NEW.
        return singConfig!!.restHost!!
    }

    /**
     * Every error is logged. Only the first one after a (re)connect is sent to the tracer, because
     * later calls find the state already ERROR. ERROR also blocks all gated sends except
     * disconnectFromRoom until connectToSession resets the state.
     */
    private fun onError(code: Int, message: String?) {
        Log.e(TAG, message.toString())
        if (connectionState != ConnectionState.ERROR) {
            connectionState = ConnectionState.ERROR
            singContext.tracer.error(
                SingTracer.Companion.builder().add(
                    SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type
                ).add(
                    SingTracer.LogParams.ERROR_CODE,
                    code
                ).add(
                    SingTracer.LogParams.DESCRIPTION,
                    message.orEmpty()
                )
            )
        }
    }

    /**
     * Each call disconnects any existing channel and then builds a new one.
     */
    private fun connectToSessionInternal() {
        connectionState = ConnectionState.NEW
        // The old channel is closed before it is replaced, so a reconnect does not leave a second
        // open socket behind.
        wsClient?.disconnect(true)
        wsClient = WebSocketChannelClient(singContext, handler, this)
        wsClient!!.connect(
            getWebSocketConnectionUrl(),
            getUserAgent(),
            getWebSocketOriginUrl()
        )
        // CONNECTED is set as soon as connect returns, not in onWebSocketOpen, so gated sends are
        // accepted from here on.
        connectionState = ConnectionState.CONNECTED
    }


    /*
     * SignalClient interface overrides.
     */
    override fun createSignalFactory(
        singContext: SingContext,
        config: SingConfig,
        handler: Handler,
        events: SignalEvents
    ) {
        this.singContext = singContext
        this.singConfig = config
        this.handler = handler
        this.events = events
    }

    override fun connectToSession() {
        connectToSessionInternal()
    }

    /**
     * Only a CONNECTED or ERROR client can disconnect. A call in NEW or CLOSED state is logged and
     * ignored.
     */
    override fun disconnectFromRoom(sendExit: Boolean) {
        if (connectionState != ConnectionState.CONNECTED && connectionState != ConnectionState.ERROR) {
            Log.e(TAG, "disconnectFromRoom called in non connected state.")
            return
        }
        disconnectFromRoomInternal(sendExit)
    }

    /**
     * Each send method below follows the same gate: outside CONNECTED, including after an error,
     * the call is logged and dropped without queuing.
     */
    override fun getPublisherList() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "getPublisherList called in non connected state.")
            return
        }
        wsClient?.apply {
            this.send(SignalMessageGenerator.instance.publisherList("publishers"))
        }
    }

    override fun enterPub(enterType: String) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "enterPub called in non connected state.")
            return
        }
        wsClient?.apply {
            // An owner enters with a null feed id, while a participant passes the owner's global
            // feed id so the server knows whose room to join.
            val role = if(singConfig!!.isOwner) "owner" else "participant"
            val feedId = if(singConfig!!.isOwner) null else singConfig!!.globalOwnerFeedId
            this.send(SignalMessageGenerator.instance.enterPub(role, "pub", feedId, enterType))
        }
    }

    override fun getIceServer() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "getIceServer called in non connected state.")
            return
        }
        wsClient?.apply {
            // The request takes its region from the config's isoCode; the CREDENTIAL reply is
            // forwarded through onIceServerReceived.
            this.send(SignalMessageGenerator.instance.credential(singConfig!!.isoCode, "all", false))
        }
    }

    override fun enterSub(publisherFeedId: String) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "enterSub called in non connected state.")
            return
        }
        wsClient?.apply {
            this.send(SignalMessageGenerator.instance.enterSub(if(singConfig!!.isOwner) "owner" else "participant", "sub", publisherFeedId))
        }
    }

    override fun resIsMute(targetGfi: String?, isMute: Boolean) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "resIsMute called in non connected state.")
            return
        }
        wsClient?.apply {
            // The sender is always this user's userId, and the command value comes from
            // SingMessageCmd.RES_ISMUTE.
            this.send(SignalMessageGenerator.instance.resIsMute(targetGfi, singConfig!!.userId, SingMessageCmd.RES_ISMUTE.cmd, isMute))
        }
    }

    override fun sendAnswerSdp(sdpDescription: String, mediaSessionId: String) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendAnswerSdp called in non connected state.")
            return
        }
        wsClient?.apply {
            // Uses the same sdp builder as sendOfferSdp; only the "answer" type string differs.
            this.send(SignalMessageGenerator.instance.sdp("answer", sdpDescription, mediaSessionId))
        }
    }

    override fun sendOfferSdp(sdpDescription: String, mediaSessionId: String) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendOfferSdp called in non connected state.")
            return
        }
        wsClient?.apply {
            this.send(SignalMessageGenerator.instance.sdp("offer", sdpDescription, mediaSessionId))
        }
    }

    override fun moved() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "moved called in non connected state.")
            return
        }
        wsClient?.apply {
            // Carries the owner's global feed id whatever this user's role is.
            this.send(SignalMessageGenerator.instance.moved("moved", singConfig!!.globalOwnerFeedId))
        }
    }

    override fun mute() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "mute called in non connected state.")
            return
        }
        wsClient?.apply {
            this.send(SignalMessageGenerator.instance.mute("mute"))
        }
    }

    override fun unMute() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "unMute called in non connected state.")
            return
        }
        wsClient?.apply {
            this.send(SignalMessageGenerator.instance.unMute("unmute"))
        }
    }

    override fun publishService() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "publishService called in non connected state.")
            return
        }
        wsClient?.apply {
            // Publishing needs both the live id and the room token, while unPublishService below
            // sends only the live id.
            this.send(SignalMessageGenerator.instance.publishService("live", "publish", singConfig!!.liveId, singConfig!!.roomToken))
        }
    }

    override fun unPublishService() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "unPublishService called in non connected state.")
            return
        }
        wsClient?.apply {
            this.send(SignalMessageGenerator.instance.unpublishService("live", "unpublish", singConfig!!.liveId))
        }
    }

    /**
     * The only send method without a state check: it goes out whenever a channel exists, even in
     * NEW or ERROR state.
     */
    override fun sendIceGatheringComplete(mediaSessionId: String) {
        wsClient?.apply {
            this.send(SignalMessageGenerator.instance.iceGatheringComplete(mediaSessionId))
        }
    }
    /**
     * The parameters are nullable, but a null candidate or feedId throws NullPointerException at
     * the !! below instead of being skipped.
     */
    override fun sendLocalIceCandidate(candidate: IceCandidate?, feedId: String?) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendLocalIceCandidate called in non connected state.")
            return
        }
        wsClient?.apply {
            this.send(SignalMessageGenerator.instance.localIceCandidate(
                candidate!!.sdpMLineIndex,
                candidate.sdpMid,
                candidate.sdp,
                feedId!!))
        }
    }

    override fun sendUnpub(msid: String) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendUnpub called in non connected state.")
            return
        }
        wsClient?.apply {
            this.send(SignalMessageGenerator.instance.unpub(msid))
        }
    }

    override fun sendLeave(msid: String, gfi: String) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendLeave called in non connected state.")
            return
        }
        wsClient?.apply {
            this.send(SignalMessageGenerator.instance.leave(msid, gfi))
        }
    }

    override fun sendIsMute(to: String, from: String) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendIsMute called in non connected state.")
            return
        }
        wsClient?.apply {
            this.send(SignalMessageGenerator.instance.isMute("ismute", to, from))
        }
    }

    override fun sendMessage(message: Any) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendMessage called in non connected state.")
            return
        }
        wsClient?.apply {
            this.send(SignalMessageGenerator.instance.message(message))
        }
    }

    override fun sendKeepAlive() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendKeepAlive called in non connected state.")
            return
        }
        wsClient?.apply {
            this.send(SignalMessageGenerator.instance.keepAlive())
        }
    }

    override fun sendAllListenerList(streamId: String?, listenerGfiList: JSONArray?) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendAllListenerList called in non connected state.")
            return
        }
        wsClient?.apply {
            // A null listenerGfiList is sent as the text "null", because Kotlin's toString on a
            // nullable receiver returns that string.
            this.send(SignalMessageGenerator.instance.listenerList(streamId, singConfig!!.userId, SingMessageCmd.TAKE_ALL_LISTENER.cmd, listenerGfiList.toString()))
        }
    }

    /**
     * Every message is parsed twice: once as ResponseData only to read its type, then again as the
     * class for that type.
     */
    override fun onWebSocketMessage(message: String) {
        val response = gson.fromJson(message, ResponseData::class.java)
        val messageType: MessageType =
            try {
                // Types are upper-cased with Locale.ROOT before valueOf, so "enter_response" maps
                // to ENTER_RESPONSE under any device locale; an unmatched type becomes UNKNOWN and
                // reaches the else branch.
                MessageType.valueOf(response.type.uppercase(Locale.ROOT))
            } catch (e: IllegalArgumentException) {
                Log.e("IllegalArgumentException type: " + response.type.uppercase(Locale.getDefault()))
                MessageType.UNKNOWN
            }

        when (messageType) {
            MessageType.CANDIDATE -> {
                Log.d(TAG, "candidate received")
                val candidate = gson.fromJson(message, ResponseData.Candidate::class.java)
                events?.onIceCandidateReceived(candidate)
            }

            // Acknowledgement types such as this one are only logged and produce no callback.
            MessageType.CANDIDATE_RESPONSE -> {
                Log.d(TAG, "candidate_response received")
            }

            MessageType.UNPUB_RESPONSE -> {
                Log.d(TAG, "unpub_response received")
            }

            MessageType.OP -> {
                val op = gson.fromJson(message, ResponseData.Op::class.java)
                Log.d(TAG, "op received: $op")
                events?.onOpReceived(op)
            }

            // OOP payloads are logged but not forwarded to the listener.
            MessageType.OOP -> {
                val oop = gson.fromJson(message, ResponseData.Oop::class.java)
                Log.d(TAG, "oop received: " + oop.msg)
            }

            MessageType.ANSWER -> {
                Log.d(TAG, "answer received")
                val answer = gson.fromJson(message, ResponseData.Answer::class.java)
                events?.onAnswerReceived(answer)
            }

            MessageType.ATTRIBUTE_RESPONSE -> {
                Log.d(TAG, "attribute_response received")
            }

            MessageType.CREDENTIAL -> {
                val iceServer = gson.fromJson(message, ResponseData.IceServer::class.java)
                events?.onIceServerReceived(iceServer)
            }

            // For an owner, ogfi and msid are stored; for a participant, gfi is stored. The config
            // is updated before the callback, so the listener and a later exit message already see
            // the new ids.
            MessageType.ENTER -> {
                val enter = gson.fromJson(message, ResponseData.Enter::class.java)
                if(singConfig!!.isOwner) {
                    singConfig!!.globalOwnerFeedId = enter.ogfi
                    singConfig!!.ownerMediaSessionId = enter.msid
                } else {
                    singConfig!!.globalFeedId = enter.gfi
                }
                events?.onEnterReceived(enter)
            }

            MessageType.ENTER_RESPONSE -> {
                val enterResponse = gson.fromJson(message, ResponseData.EnterResponse::class.java)
                Log.d(TAG, "enter_response: " + enterResponse.response)
            }

            MessageType.LEAVE -> {
                Log.d(TAG, "leave")
            }

            MessageType.LEAVE_RESPONSE -> {
                Log.d(TAG, "leave_response received")
            }

            MessageType.OFFER -> {
                Log.d(TAG, "offer received")
                val offer = gson.fromJson(message, ResponseData.Offer::class.java)
                events?.onOfferReceived(offer)
            }

            MessageType.PUB_RESPONSE -> {
                Log.d(TAG, "pub_response received")
            }

            MessageType.ROOM -> {
                val room = gson.fromJson(message, ResponseData.Room::class.java)
                events?.onPublisherListReceived(room.publishers)
            }

            // Every ROOM_RESPONSE, whatever its content, is reported as error 240201 with the
            // response text, which moves the state to ERROR and blocks gated sends.
            MessageType.ROOM_RESPONSE -> {
                val roomResponse = gson.fromJson(message, ResponseData.RoomResponse::class.java)
                val status = roomResponse.response
                onError(240201, status)
            }

            // Only a statusCode other than 200 counts as failure: 200 passes silently, while 500
            // calls onError with 240202 and the status text.
            MessageType.SERVICE -> {
                val service = gson.fromJson(message, ResponseData.Service::class.java)
                val status_ = service.statusCode
                val serviceMessage = service.status
                if(status_ != 200) {
                    onError(240202, serviceMessage)
                }
            }

            MessageType.EXIT -> {
                val exit = gson.fromJson(message, ResponseData.Exit::class.java)
                events?.onExit(exit)
            }

            MessageType.EVENT -> {
                val event = gson.fromJson(message, ResponseData.Event::class.java)
                events?.onEventReceived(event)
            }

            MessageType.SUB -> {
                Log.d(TAG, "sub received")
            }

            MessageType.MSG -> {
                val msgData = gson.fromJson(message, ResponseData.Msg::class.java)
                events?.onMsgReceived(msgData)
            }

            MessageType.SUB_RESPONSE -> {
                Log.d(TAG, "sub_response received")
            }

            // Only an unpub with status 200 reaches the listener; any other status is logged on
            // arrival and then dropped.
            MessageType.UNPUB -> {
                Log.d(TAG, "unpub received")
                val unpub = gson.fromJson(message, ResponseData.Unpub::class.java)
                if(unpub.status == 200) {
                    events?.onUnpub(unpub)
                }
            }

            // Keep-alive replies are accepted and ignored, so they do not fall into the
            // unexpected-message branch.
            MessageType.KEEP_ALIVE -> {}

            else -> Log.e(TAG, "Unexpected WebSocket message: " + message)
        }
    }

    /**
     * Only forwards the event; connectionState is not changed here, since connect already set it.
     */
    override fun onWebSocketOpen() {
        events?.onSessionOpened()
    }

    /**
     * Only forwards the close code; connectionState stays as it was, so a closed socket can still
     * report CONNECTED until disconnectFromRoom or a reconnect.
     */
    override fun onWebSocketClose(code: WebSocketCloseCode) {
        events?.onSessionClosed(code)
    }

    companion object {
        private const val TAG = "SingWSRTCClient"
    }
}
