/*
 * Keeps a chat connection open over an OkHttp WebSocket, acting both as the socket's listener and
 * as the LiveChatController the app calls. Connection progress is held in the string
 * connectionState, and initWebSocket opens a new socket only when that state is "none". Each
 * incoming frame is parsed twice with Gson, first the envelope and then its payload body, and the
 * result is forwarded to chatManager's chatEventBus. A join response marks the room as joined.
 * Reconnects are limited by the isReconnecting flag and delayed through scheduleAction, and local
 * messages live in a synchronized LinkedList.
 */
package app.chat

import account.manager.AuthManager
import android.util.Log
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import app.util.AppLogTracker
import app.util.scheduleAction
import co.elvovik.chat.ChatManager
import co.elvovik.chat.ChatStateCallback
import co.elvovik.chat.LiveMessageBuilder
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.youtube.YoutubePlayerState
import co.elvovik.live.model.LiveEventData
import co.elvovik.live.model.WalaPayload
import co.elvovik.model.LiveChatMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import logging.LogParamsBuilder

class WalaChatClient(
    private val userId: Int,
    private val logTracker: AppLogTracker,
    private val url: String,
    private val chatManager: ChatManager,
    private val authManager: AuthManager,
) : WebSocketListener(), LiveChatController {
    /**
     * Returns the backing synchronized list itself, so callers that iterate it should lock on it,
     * as the methods here do.
     */
    override val messages: List<LiveChatMessage>
        get() = messageList

    /**
     * Always reports false, and no ban is applied.
     */
    override fun setUserBanned(target: Int, ban: Boolean): Boolean {
        return false
    }

    /**
     * Returns -1 whatever the connection state is.
     */
    override val userCount: Int
        get() = -1

    /**
     * Returns liveId, which stays -1 until setLiveId or setRoom runs; every "live_id" log field is
     * read through this getter.
     */
    override val messageCount: Int
        get() = liveId

    override fun setMessageListener(listener: ((String) -> Unit)?) {
    }

    override fun showNotice(message: String) {

    }

    override fun release() {
    }

    override fun setListener(chatStateCallback: ChatStateCallback) {

    }

    override fun setFilterWords(ids: List<String>) {

    }

    private var messageCallback: ((String) -> Unit)? = null
    /**
     * Assigned through onConnected and invoked from onFailure after the state has been reset to
     * "none".
     */
    private var failureCallback: (() -> Unit)? = null

    /**
     * Sends one analytics event with the current liveId, the fixed "sv" value "wala", and the
     * given socket status or close code.
     */
    private fun logSocketEvent(
        logEvent: LogEvent,
        statusCode: Int,
        statusDescription: String
    ) {
        logTracker.logEvent(
            logEvent, LogParamsBuilder()
                .add("live_id", messageCount)
                .add("status_code", statusCode)
                .put("status_description", statusDescription)
                .put("sv", "wala")
        )
    }

    private fun logSocketMessage(showLogcat: Boolean, showFabric: Boolean, message: String) {
        // No-op
    }

    /**
     * Replaced on each new connection and set to null by disconnect; onClosed compares against it
     * to ignore events from an older socket.
     */
    private var webSocket: WebSocket? = null
    private val messageList: MutableList<LiveChatMessage> =
        Collections.synchronizedList(LinkedList<LiveChatMessage>())
    /**
     * Takes the values "none", "init", "reconnect", "connecting" and "join". Only "none" lets
     * initWebSocket open a socket.
     */
    private var connectionState = "none"
    private val gson = Gson()
    /**
     * Created lazily on the first join timer; it holds at most that one timer, because
     * startJoinTimeout and handleJoinResponse clear it first.
     */
    private val disposables by lazy { CompositeDisposable() }
    private var liveId: Int = -1
    /**
     * Kept so that onOpen can re-send ACTIVATE_CHANNEL after a reconnect; a blank value means
     * there is no room to rejoin.
     */
    private var roomId: String = ""

    /**
     * Returns true when it did nothing because a connection is already under way, and false after
     * requesting a new socket. Callers return on true and set the next state on false, and onOpen
     * or onFailure follows asynchronously.
     */
    private fun initWebSocket(): Boolean {
        if (connectionState != "none") return true

        val client = OkHttpClient().newBuilder()
            .readTimeout(3000, TimeUnit.MILLISECONDS).build()

        webSocket =
            client.newWebSocket(
                Request.Builder()
                    .url(url)
                    .header("Authorization", authManager.getBearerToken())
                    .build(), this
            )

        client.dispatcher.executorService.shutdown()
        client.connectionPool.evictAll()

        // Clears the reconnect flag as soon as a new socket is requested, so resume can trigger
        // again if this socket fails.
        isReconnecting = false
        logSocketMessage(
            true,
            true,
            "initWebSocket - userId: $userId token: $authManager.tokenWithPrefix"
        )

        logSocketEvent(LogEvent.SOCKET_INIT, HttpURLConnection.HTTP_OK, "web socket is initialized")

        return false
    }

    private fun logActivateResult(
        event: String,
        channelId: String,
        send: Boolean?
    ) {
        // On failure the text records whether the socket was null and the state at that moment,
        // for example "fail - true status: none" when no socket exists.
        val statusDesc = if (send != true) "fail - ${webSocket == null} status: $connectionState" else "success"

        logSocketMessage(true, true, "sendWalaReq - $event $statusDesc")
        // Any event other than "ACTIVATE_CHANNEL" is logged as a deactivate.
        val logEvent = if (event.isActivateEvent()) LogEvent.CHAT_ACTIVATE else LogEvent.CHAT_DEACTIVATE
        logTracker.logEvent(
            logEvent,
            LogParamsBuilder()
                .add("live_id", messageCount)
                .put("channel_id", channelId)
                .put("status_description", statusDesc)
                .put("sv", "wala")
        )
    }

    private fun String.isActivateEvent() = this == "ACTIVATE_CHANNEL"

    /**
     * Items with listType 11 are dropped without calling onAddMessage. Any other item is inserted
     * at index 0, and the callback receives true while the list lock is still held.
     */
    override fun sendMessage(item: LiveChatMessage, onAddMessage : (Boolean) -> Unit) {
        if (item.listType == 11) return
        synchronized(messageList) {
            messageList.add(0, item)
            onAddMessage(true)
        }
    }

    /**
     * Logs the event, closes the socket, then schedules clearHistory with a delay argument of 10.
     * clearHistory sets the state to "reconnect", so onOpen rejoins the saved roomId.
     */
    override fun scrollToLatest() {
        logTracker.logEvent(
            LogEvent.PRE_DISCONNECT,
            LogParamsBuilder()
                .add("live_id", messageCount)
                .put("status_description", "reconnectServer")
                .put("sv", "wala")
        )
        logSocketMessage(true, true, "reconnectServer()")
        disconnect()
        connectionState = "none"
        scheduleAction(10) { clearHistory() }
    }

    override fun isBlocked(userId: Int): Boolean {
        // True only when a socket exists, the id equals this client's userId, and the state is
        // "init", "connecting" or "join".
        return webSocket != null && userId == this.userId && connectionState != "reconnect" && connectionState != "none"
    }

    override fun setPlayerState(playerState: YoutubePlayerState) {
    }

    override fun stop() {
    }

    /**
     * Under the list lock, returns the first stored message whose userId and text both match
     * exactly, or null if none does.
     */
    override fun createMessage(userId: Int, message: String): LiveChatMessage? {
        synchronized(messageList) {
            return messageList.find { userId == it.userId && message == it.message }
        }
    }

    override fun onConnected(f: (() -> Unit)?) {
        failureCallback = f
    }

    /**
     * Removes only the first message with listType 10, if there is one.
     */
    override fun reconnect() {
        synchronized(messageList) {
            messageList.firstOrNull { it.listType == 10 }?.let {
                messageList.remove(it)
            }
        }
    }

    /**
     * Cancels any earlier timer first. If no join response clears the timer within
     * JOIN_RSP_MAX_SECONDS, Event 94 is posted on the bus.
     */
    private fun startJoinTimeout() {
        disposables.clear()
        Single.timer(JOIN_RSP_MAX_SECONDS, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe(
                { time ->
                    EventBus.post(Event(94, ""))
                    logSocketMessage(
                        true,
                        true,
                        "Join Time OUT - 10s: savedJoin = ${chatManager.isJoined} status = $connectionState"
                    )
                }
            ) { e: Throwable ->
                logSocketMessage(false, true, "sendActivateSuccessCheck Error : ${e.message}")
            }.addTo(disposables)
    }

    /**
     * Any RoomJoinResponse cancels the timeout, whether it succeeded or not. Only a successful one
     * marks chatManager as joined and moves the state to "join".
     */
    private fun handleJoinResponse(data: LiveEventData?) {
        if (data?.eventName == "RoomJoinResponse") {
            disposables.clear()
            data?.eventPayload?.let {
                logSocketMessage(true, true, "onReceiveJoinRsp - success = ${it.isSuccess}")

                if (it.isSuccess) {
                    chatManager.markJoined()
                    connectionState = "join"
                }
            }
        }
    }

    /**
     * For ACTIVATE_CHANNEL, the channel key is sent, roomId is saved for rejoining, and the join
     * timer starts before the send. Any other event clears the saved roomId and sends a null key.
     */
    override fun joinChannel(event: String, roomId: String) {
        val channelKey = if (event.isActivateEvent()) {
            chatManager.getChannelKey()
        } else null
        if (event.isActivateEvent()) {
            this.roomId = roomId
            startJoinTimeout()
        } else {
            this.roomId = ""
        }

        val req = LiveMessageBuilder.buildWalaRequest(event, roomId, channelKey)
        // The result is null when there is no socket and false when OkHttp refuses the frame;
        // either case resets the state to "none".
        val send = webSocket?.send(req)

        if (send != true) {
            connectionState = "none"
        }

        logActivateResult(event, roomId, send)
    }

    /**
     * Opens a socket and marks the state "init" when the state is "none"; in any other state it
     * returns at once.
     */
    override fun clearMessages() {
        logSocketMessage(true, true, "[tunely][WS] connect()")
        if (initWebSocket()) {
            return
        }
        connectionState = "init"
        logTracker.logEvent(
            LogEvent.CONNECT,
            LogParamsBuilder().add("live_id", messageCount).put("sv", "wala")
        )
    }

    /**
     * Only empties the message list; the socket stays open.
     */
    override fun destroy() {
        logSocketMessage(true, true, "[tunely] destroy - liveId: $messageCount")
        refresh()
    }

    override fun disconnect() {
        logSocketMessage(true, true, "[tunely] disconnect - liveId: $messageCount")
        logTracker.logEvent(
            LogEvent.DISCONNECT,
            LogParamsBuilder().add("live_id", messageCount).put("sv", "wala")
        )
        // Code 1000 is a normal closure. Nulling the reference means later callbacks from this
        // socket no longer match this.webSocket.
        webSocket?.close(1000, "android close")
        webSocket = null
        connectionState = "none"
    }

    override fun refresh() {
        messageList.clear()
    }

    override fun setErrorHandler(f: ((String?) -> Unit)?) {
        messageCallback = f
    }

    /**
     * Works like clearMessages but marks the state "reconnect", which makes onOpen re-send
     * ACTIVATE_CHANNEL for the saved roomId.
     */
    override fun clearHistory() {
        if (initWebSocket()) {
            return
        }
        logSocketMessage(true, true, "[tunely][WS] rejoin room()")
        connectionState = "reconnect"
        logTracker.logEvent(LogEvent.CONNECT, LogParamsBuilder().add("live_id", messageCount).put("sv", "wala"))
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        logSocketMessage(true, true, "[tunely][WS] onClosed - code: $code, reason: $reason")
        // Only the current socket's closure resets the state, so a late close from a replaced
        // socket cannot disturb a newer connection.
        if (webSocket === this.webSocket) {
            connectionState = "none"
        }
        logSocketEvent(LogEvent.SOCKET_CLOSE, code, reason)
        super.onClosed(webSocket, code, reason)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        logSocketMessage(true, true, "[tunely][WS] onClosing - code: $code, reason: $reason")
        // Answers the peer's close handshake with 1000 before logging.
        webSocket.close(1000, reason)

        if (code == 1000) {
            logSocketEvent(LogEvent.SOCKET_CLOSE, code, reason)
        } else {
            logSocketEvent(LogEvent.SOCKET_FAIL, code, reason)

            when (code) {
                // Closed without a status code
                1005 -> {
                    isReconnecting = false
                    // For code 1005, when chatManager.isWala is true, Event 95 is posted.
                    // Otherwise the state is reset and resume schedules a reconnect.
                    if (chatManager.isWala) {
                        EventBus.post(Event(95, ""))
                    } else {
                        connectionState = "none"
                        resume()
                    }
                }
            }
        }
    }

    override fun reload() {
        connectionState = "none"
    }

    /**
     * Each frame is an envelope whose payload.body is itself JSON. Both layers are parsed, and the
     * inner one is forwarded as walaBody.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        logSocketMessage(false, true, "[tunely][WS] onMessage - $text")

        if (text.isEmpty()) return

        val event: LiveEventData
        var eventData: LiveEventData?

        try {
            event = gson.fromJson(text, LiveEventData::class.java)
        } catch (e: JsonSyntaxException) {
            Log.e("[TUNELY_CHAT_WALA]", "[tunely] onMessage - event parse failed: ${e.toLogMessage()}", e)
            return
        }

        try {
            // A null body makes Gson return null rather than throw, so eventData may be null and
            // is only used through safe calls below.
            eventData = gson.fromJson(event.payload?.body, LiveEventData::class.java)
        } catch (e: JsonSyntaxException) {
            Log.e("[TUNELY_CHAT_WALA]", "[tunely] onMessage - body parse failed: ${e.toLogMessage()}", e)
            return
        }

        // Inner events whose swingEvent is "youtube" have their event field renamed to
        // "live_swing" before forwarding.
        if (eventData?.swingEvent == "youtube") {
            eventData?.apply {
                this.event = "live_swing"
            }
        }
        // Sees the inner event before its payload is replaced just below.
        handleJoinResponse(eventData)
        event.payload?.let {
            // Replaces the inner payload with one that carries only the envelope's userId.
            eventData = eventData?.copy(payload = WalaPayload(userId = it.userId))
        }

        // Forwards a copy of the outer envelope, so the parsed event itself is left unchanged.
        chatManager.chatEventBus.sendEvent(event.copy(walaBody = eventData))
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)

        logSocketMessage(false, true, "[tunely][WS] onOpen - response: ${response.message} preStatus: $connectionState joined ${chatManager.isJoined} liveId : $messageCount roomId: : $roomId")

        // Rejoins only on a socket opened through clearHistory when a room is known; a fresh
        // connect waits for an explicit joinChannel.
        if (connectionState == "reconnect" && roomId.isNotBlank()) {
            joinChannel(event = "ACTIVATE_CHANNEL", roomId = roomId)
        }
        connectionState = "connecting"
        isReconnecting = false
    }

    /**
     * Any transport failure resets the state, so the next connect attempt can open a new socket,
     * then notifies failureCallback.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        logSocketMessage(true, true, "[tunely][WS] onFailure - ${t.toLogMessage()}, ${response?.code}, ${response?.message}")
        connectionState = "none"
        logTracker.logFailure(LogEvent.SOCKET_FAIL, "onFailure", t, "sv: wala liveId: $messageCount, rsp.code: ${response?.code}, rsp.msg: ${response?.message}")
        failureCallback?.invoke()
    }

    /**
     * Sets liveId and roomId together, so logs and rejoins refer to the same room.
     */
    fun setRoom(liveId: Int, roomId: String) {
        setLiveId(liveId)
        this.roomId = roomId
    }

    fun setLiveId(liveId: Int) {
        this.liveId = liveId
    }

    /**
     * Replaces the whole list contents with items, in the given order.
     */
    override fun addMessages(items: List<LiveChatMessage>) {
        messageList.clear()
        messageList.addAll(items)
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    override fun getMessageAt(position: Int): LiveChatMessage? {
        return messageList.getOrNull(position)
    }

    /**
     * Keeps resume from stacking reconnects. It is set when a reconnect is scheduled and cleared
     * when that reconnect runs, when a socket is requested, on open, and on a 1005 close.
     */
    private var isReconnecting = false

    /**
     * Returns early while a reconnect is pending or the state is "connecting". Otherwise it logs,
     * resets the state, and reopens through clearHistory after scheduleAction(2000); Event 87 is
     * posted at once, before the delayed reconnect.
     */
    override fun resume() {
        if (isReconnecting) return
        if (connectionState == "connecting") return

        isReconnecting = true
        logTracker.logEvent(
            LogEvent.PRE_DISCONNECT,
            LogParamsBuilder()
                .add("live_id", messageCount)
                .put("status_description", "Reconnect NetworkReadFail")
                .put("sv", "wala")
        )
        connectionState = "none"
        scheduleAction(2000) {
            logSocketMessage(true, true, "reconnectNetworkReadFail")
            clearHistory()
            isReconnecting = false
        }
        EventBus.post(Event(87, ""))
    }

    companion object {
        /**
         * Number of seconds the join timer waits for a RoomJoinResponse.
         */
        private const val JOIN_RSP_MAX_SECONDS = 5L
    }
}
