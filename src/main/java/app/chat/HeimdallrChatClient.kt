/*
 * Runs one live room's chat over an OkHttp WebSocket. It opens the socket, runs a state and join
 * handshake, retries failed joins, reconnects after failover or read failure, and forwards each
 * parsed server event to the chat manager's event bus. A connection starts through clearMessages
 * or clearHistory: each calls initWebSocket and then records a status, and the listener's onOpen
 * reads that status to choose the kind of join. A one-second watchdog started by sendState closes
 * and reopens the socket unless a "live_state" reply cancels it first. Messages shown in the room
 * sit in a synchronized, newest-first list that callers fill and read through the controller
 * methods.
 */
package app.chat

import android.util.Log
import account.manager.AuthManager
import app.error.mapping.toLogMessage
import app.events.Event
import app.events.EventBus
import app.network.userAgent
import app.util.AppLogTracker
import app.util.SupportUtils
import app.util.ToastUtil
import app.util.scheduleAction
import app.util.scheduleNow
import co.elvovik.SpoonApplication
import co.elvovik.chat.ChatManager
import co.elvovik.chat.ChatStateCallback
import co.elvovik.chat.LiveMessageBuilder
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.youtube.YoutubePlayerState
import co.elvovik.live.model.LiveChatResponse
import co.elvovik.live.model.LiveEventData
import co.elvovik.model.LiveChatMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import logging.LogParamsBuilder
import java.net.HttpURLConnection
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.TimeUnit

// WebSocket 모델을 통한 채팅 서비스를 사용하는 클래스 입니다.
// OKHttpClient의 WebSocket을 통해 채팅 메세지를 관리합니다.
// WebSocket 소켓 연결과 채팅 메세지 전송 시 필요한 파라미터 조립 관리.
class HeimdallrChatClient(
    private val liveId: Int,
    private val chatUrl: String = "",
    private val isDj: Boolean,
    private val sLogTracker: AppLogTracker,
    private val chatMgr: ChatManager,
    private var isUserReconnect: Boolean = false,
    private var retryCount: Int = 0
) : LiveChatController {
    /**
     * Connection phase, one of the EVENT_STATUS_* constants. CLOSED lets initWebSocket open a
     * socket and makes processJoinEvent drop join replies. onOpen reads it to pick a shadow join
     * before overwriting it with OPENED.
     */
    private var eventStatus = EVENT_STATUS_CLOSED

    /**
     * Counts sendState calls since the last "live_state" reply. Once it exceeds CHECK_SHADOW_SIZE,
     * initWebSocket stops reconnecting.
     */
    private var connectAttempts = 0

    /**
     * A synchronizedList wrapper locks on itself, so multi-step work here (search then remove,
     * iterate) synchronizes on chatMessages to stay atomic.
     */
    private val chatMessages: MutableList<LiveChatMessage> = Collections.synchronizedList(LinkedList())
    /**
     * Set through onConnected and invoked from the listener's onFailure.
     */
    private var onReadyListener: (() -> Unit)? = null

    // OnError
    private var onErrorListener: ((String) -> Unit)? = null

    /**
     * Set through setErrorHandler. It receives progress text such as join-retry and shadow-connect
     * notices.
     */
    private var onEventListener: ((String) -> Unit)? = null
    private var webSocket: WebSocket? = null
    /**
     * Set by setFilterWords and passed into every join message.
     */
    private var userIds: List<String>? = null
    private var chatStateCallback: ChatStateCallback? = null
    /**
     * Guards handleFailover and resume so overlapping failures schedule only one reconnect. It is
     * cleared when the scheduled reconnect runs, when initWebSocket builds a socket, and in
     * onOpen.
     */
    private var reconnecting = false

    /**
     * Holds the sendState watchdog. It starts as a plain Job, so cancelling it before any watchdog
     * exists does nothing.
     */
    private var coroutineJob: Job = Job()

    /**
     * Resolved on first use, by the health check reply or by onOpen.
     */
    private val appRepo: Lazy<AuthManager> = lazy { SpoonApplication.getAuthManager() }

    private fun getAppRepo(): AuthManager {
        return appRepo.value
    }

    private fun encodeChatMessage(message: String): String {
        val youtubeMsg = LiveMessageBuilder.buildChatMessage(message)
        logDebug("::: sendChatMessage : $youtubeMsg")
        return youtubeMsg
    }

    private fun buildLiveCommand(target: Int, ban: Boolean): String {
        val msg =
            LiveMessageBuilder.buildUserStateCommand(liveId, target = target, ban = ban)
        logDebug("Send liveCommand Message : $msg")
        return msg
    }

    /**
     * Filters the text with SupportUtils, then replaces each platform line separator with the two
     * characters backslash and n. For example, "a" + separator + "b" becomes the single line a\nb.
     */
    private fun sanitizeMessage(message: String): String {
        var msg = SupportUtils.filterMessage(message)
        System.getProperty("line.separator")?.let { msg = msg.replace(it, "\\n") }
        return msg
    }

    /**
     * Returns true when no new socket was started, and callers then skip setting a connect status.
     * Example: after four sendState calls with no "live_state" reply, connectAttempts is 4, and
     * since 4 > 3 the counter resets, the socket closes and chat state 2 is reported instead of
     * another attempt.
     */
    private fun initWebSocket(): Boolean {
        if (connectAttempts > CHECK_SHADOW_SIZE) {
            connectAttempts = 0
            disconnect()
            ToastUtil.runOnUiThread { chatStateCallback?.onChatState(2) }
            return true
        }

        // Stops any pending watchdog so that it cannot tear down the socket being built here.
        coroutineJob.cancel()
        logDebug("[spoon] initWebSocket - eventStatus: $eventStatus")
        // Any other status means a socket is already connecting or open. disconnect and onClosed
        // are what set CLOSED again.
        if (eventStatus != EVENT_STATUS_CLOSED) {
            return true
        }

        // Each connection gets its own client, with a read timeout of CONNECT_TIME_OUT (3000 ms).
        val client = OkHttpClient()
            .newBuilder()
            .readTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
            .build()

        // 웹소켓 접속 요청
        webSocket = client.newWebSocket(
            Request.Builder()
                .header("User-Agent", userAgent() + " okhttp/4.3.1")
                .url(chatUrl + liveId)
                .build(),
            HeimdallrSocketListener()
        )

        reconnecting = false
        // ExecutorService.shutdown only refuses new tasks, so the connect already handed to the
        // dispatcher still runs. evictAll drops idle pooled connections of this one-off client.
        client.dispatcher.executorService.shutdown()
        client.connectionPool.evictAll()

        // WebSocket App Log 전송
        logSocketEvent(LogEvent.SOCKET_INIT, liveId, 200, "web socket is initialized")

        return false
    }

    /**
     * Runs on a "live_failover" event. It closes the socket now and reconnects one second later
     * through clearHistory. The reconnecting flag turns repeated failover events within that
     * second into no-ops.
     */
    private fun handleFailover(message: String) {
        logDebug("::: CHAT FAILOVER : $message")
        if (reconnecting) {
            return
        }

        reconnecting = true
        sLogTracker.logEvent(
            LogEvent.PRE_DISCONNECT,
            LogParamsBuilder()
                .putInt("live_id", liveId)
                .putString("sv", "heimdallr")
                .putString("status_description", "Failover Retry")
        )
        disconnect()
        eventStatus = EVENT_STATUS_CLOSED
        scheduleAction(1000) {
            logDebug("Failover Retry")
            clearHistory()
            reconnecting = false
        }
    }

    /**
     * Records frames whose raw text exceeds SIZE_CHECK characters. The frame is still processed
     * afterwards.
     */
    private fun logChatOverSize(event: String, size: Int) {
        sLogTracker.logEvent(
            LogEvent.CHAT_OVER_SIZE,
            LogParamsBuilder()
                .putInt("live_id", liveId)
                .putInt("size", size)
                .putString("event", event)
                .putString("sv", "heimdallr")
        )
    }

    // Intentionally empty: debug logging is disabled.
    private fun logDebug(message: String) {
    }

    /**
     * True only above 10000 characters, so exactly 10000 does not count.
     */
    private fun isOverSize(eventSize: Int): Boolean {
        return eventSize > SIZE_CHECK
    }

    // 웹소켓 state 메세지 전송
    private fun sendState() {
        // If no "live_state" reply cancels the job below within one second, the socket is closed
        // and reopened, and onOpen then calls sendState again.
        val msg = LiveMessageBuilder.buildStateMessage(liveId)
        logDebug("[spoon][send] sendState - [$connectAttempts]: $msg")
        coroutineJob = CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            // Pairs with the lock in the "live_state" branch. Either the reply cancels the job
            // before this check, or the reconnect finishes before the reply's cancel runs.
            synchronized(this@HeimdallrChatClient) {
                if (isActive) {
                    disconnect()
                    initWebSocket()
                }
            }
        }
        // The first attempt is silent. Each later attempt reports chat state 1.
        if (connectAttempts > 0) {
            ToastUtil.runOnUiThread { chatStateCallback?.onChatState(1) }
        }
        webSocket?.send(msg)
        // Incremented after sending, so initWebSocket's limit compares against the number of state
        // messages already sent.
        connectAttempts++
    }

    // 웹소켓 join 메세지 전송
    fun sendJoin(isShadow: Boolean) {
        // The join carries the retry count, the reconnect flag, the filter ids and the converted
        // channel key, which is null when there is no key. isRelay is true under isWala and null
        // otherwise, never false.
        val channelKey = chatMgr.getChannelKey()
        val spoonMd =  channelKey?.let { ToastUtil.convertChannelKey(it) }
        val msg = LiveMessageBuilder.buildJoinMessage(
            isShadow,
            liveId,
            retryCount,
            isUserReconnect,
            userIds,
            spoonMd,
            isRelay = if (chatMgr.isWala) true else null
        )

        logDebug("Send Join Message isShadow : $isShadow")
        logDebug("Send Join Message isShadow : $msg")
        webSocket?.send(msg)
        // Only the first join after construction carries the constructor's isUserReconnect. Later
        // joins, retries included, send false.
        isUserReconnect = false
    }

    // join 메세지 전송 최대 카운트 체크
    private fun getMaxRetry(isShadow: Boolean): Int {
        // Only a DJ's shadow join gets MAX_SHADOW_SIZE (60) retries. Every other join gets
        // MAX_RETRY_COUNT (2).
        return if (isDj && isShadow) {
            MAX_SHADOW_SIZE
        } else {
            MAX_RETRY_COUNT
        }
    }

    // join 메세지 실패시
    private fun retryJoin(isShadow: Boolean, resultCode: Int) {
        // Example for a normal join: the first failure raises retryCount from 0 to 1 and the
        // second from 1 to 2, each resending after one second. At the third failure 2 < 2 is
        // false, so JOIN_SERVER_FAIL is posted and the count resets, giving three join attempts in
        // all.
        if (retryCount < getMaxRetry(isShadow)) {
            onEventListener?.invoke("Join Response Fail Retry")
            retryCount++
            scheduleAction(1000) {
                sendJoin(isShadow)
            }
        } else {
            scheduleNow {
                val msg = if (isShadow) {
                    "SHADOW_JOIN_SERVER_FAIL"
                } else {
                    "JOIN_SERVER_FAIL"
                }
                onErrorListener?.invoke(msg)
            }
            onEventListener?.invoke("Join Response Fail User Noti Finish")
            // Logged before the reset, so the log shows how many retries were used.
            logJoin(isShadow, resultCode)
            retryCount = 0
        }
    }

    private fun processJoinEvent(event: String, isShadow: Boolean) {
        // Replies that arrive after disconnect or destroy are dropped and cannot move the status
        // forward.
        if (eventStatus == EVENT_STATUS_CLOSED) {
            return
        }

        logDebug("RECEIVE Join : \n${SupportUtils.formatJson(event)}")

        val response = LiveChatResponse.getEvent(event)
        if (response != null && webSocket != null) {
            when (response.result?.code) {
                HttpURLConnection.HTTP_OK -> {
                    ToastUtil.runOnUiThread { chatStateCallback?.onChatState(0) }
                    // USED marks the room as ready for chat. retryCount is reset before logging,
                    // so a success logs 0.
                    eventStatus = EVENT_STATUS_USED

                    retryCount = 0
                    logJoin(isShadow, response.resultCode)
                }
                // Not found ends the join with no retry and no error callback, only the log.
                HttpURLConnection.HTTP_NOT_FOUND -> {
                    retryCount = 0
                    logJoin(isShadow, response.resultCode)
                }
                else -> {
                    retryJoin(isShadow, response.resultCode)
                }
            }
        } else {
            onEventListener?.invoke("Error Invalid RECEIVE Message : \n")
            Log.e("[SPOON_LIVE_CHAT]", "processJoinEvent - failed: event of webSocket is null, message: $event")
        }
    }

    private fun logJoin(isShadow: Boolean, resultCode: Int) {
        logJoinEvent(if (isShadow) LogEvent.SHADOW_JOIN else LogEvent.JOIN, "rsp", resultCode)
    }

    private fun logJoinEvent(event: LogEvent, type: String, resultCode: Int) {
        sLogTracker.logEvent(
            event,
            LogParamsBuilder()
                .putInt("live_id", liveId)
                .putString("type", type)
                .putInt("retry_count", retryCount)
                .putString("sv", "heimdallr")
                .putInt("status_code", resultCode)
        )
    }

    /**
     * The liveId parameter shadows the field, and callers pass the field.
     */
    private fun logSocketEvent(event: LogEvent, liveId: Int, code: Int, message: String) {
        sLogTracker.logEvent(
            event,
            LogParamsBuilder()
                .putInt("live_id", liveId)
                .putInt("status_code", code)
                .putString("status_description", message)
                .putString("sv", "heimdallr")
        )
    }

    //비디오 상태값 등록
    override fun setPlayerState(playerState: YoutubePlayerState) {
        // Without a channel key the node is an empty string, whereas sendJoin passes null.
        val node = chatMgr.getChannelKey()?.let { ToastUtil.convertChannelKey(it) } ?: ""
        webSocket?.send(LiveMessageBuilder.buildYoutubeMessage(liveId, node, playerState))
    }

    override fun refresh() {
        chatMessages.clear()
    }

    /**
     * Empties the list and marks CLOSED but does not call disconnect, so the socket reference
     * stays.
     */
    override fun destroy() {
        logDebug("[spoon] destroy - liveId: $liveId")
        eventStatus = EVENT_STATUS_CLOSED
        refresh()
    }

    /**
     * Closes with code 1000 and drops the reference. The status becomes CLOSED at once, without
     * waiting for onClosed.
     */
    override fun disconnect() {
        logDebug("[spoon] disconnect - liveId: $liveId")
        sLogTracker.logEvent(
            LogEvent.DISCONNECT,
            LogParamsBuilder().putInt("live_id", liveId).putString("sv", "heimdallr")
        )
        // 웹소켓 연결 닫기
        webSocket?.close(1000, "android close")
        webSocket = null
        eventStatus = EVENT_STATUS_CLOSED
    }

    /**
     * Returns the synchronized list itself, not a copy. Callers that iterate it must hold its
     * lock.
     */
    override val messages: List<LiveChatMessage> get() {
        return chatMessages
    }

    override fun reconnect() {
        // Removes only the first message with listType 10. The lock keeps the found index valid
        // until removeAt runs.
        synchronized(chatMessages) {
            var connectingIndex = -1
            for (i in chatMessages.indices) {
                if (chatMessages[i].listType == 10) {
                    connectingIndex = i
                    break
                }
            }
            if (connectingIndex >= 0) {
                chatMessages.removeAt(connectingIndex)
            }
        }
    }

    /**
     * Asks the server for a refreshed token through the REFRESH_TOKEN command. Nothing is sent if
     * the socket is gone.
     */
    override fun stop() {
        //새로고침 갱신을 위등한 토큰 업데이트 요청
        val spoonMd = chatMgr.getChannelKey()?.let { ToastUtil.convertChannelKey(it) } ?: ""
        val token = LiveMessageBuilder.buildLiveCommandMessage(liveId, REFRESH_TOKEN, spoonMd)
        logDebug("[spoon][WS] sendRefreshToken()")
        webSocket?.send(token)
    }

    override fun release() {
        val msg = LiveMessageBuilder.buildTopRankingMessage(liveId)

        logDebug("Send joinState Message : $msg")
        webSocket?.send(msg)
    }

    override fun setListener(stateCallback: ChatStateCallback) {
        chatStateCallback = stateCallback
    }

    /**
     * Sends the leave message and logs whether the socket accepted it. A failure records whether
     * the socket was null and the current status, for example "fail - true status: 0". It returns
     * liveId.
     */
    override val userCount: Int get() {
        val msg = LiveMessageBuilder.buildLeaveMessage(liveId)
        logDebug("::: sendLeaveMessage : $msg")

        var requestWebSocketStatus = webSocket?.send(msg) ?: false
        val status = if (requestWebSocketStatus) {
            "success"
        } else {
            "fail - ${webSocket == null} status: $eventStatus"
        }

        sLogTracker.logEvent(
            LogEvent.LEAVE,
            LogParamsBuilder()
                .putInt("live_id", liveId)
                .putString("sv", "heimdallr")
                .putString("status_description", status)
        )
        // The left socket closes, so the next screen of the live joins on a new one.
        disconnect()
        return liveId
    }

    /**
     * False when there is no socket or OkHttp does not accept the frame.
     */
    override fun setUserBanned(userId: Int, ban: Boolean): Boolean {
        return webSocket?.send(buildLiveCommand(userId, ban)) ?: false
    }

    override fun setErrorHandler(listener: ((String?) -> Unit)?) {
        onEventListener = listener
    }

    override fun setFilterWords(ids: List<String>) {
        userIds = ids
    }

    /**
     * The result depends only on whether a socket is held. userId is not read.
     */
    override fun isBlocked(userId: Int): Boolean {
        return webSocket != null
    }

    /**
     * Shadow connect: marks LIVE_ON once a socket request starts, so a logged-out onOpen sends a
     * shadow join. failover, resume and scrollToLatest reconnect through here.
     */
    override fun clearHistory() {
        if (initWebSocket()) {
            return
        }
        logDebug("[spoon][WS] shadowConnect()")
        eventStatus = EVENT_STATUS_LIVE_ON

        onEventListener?.invoke("ShadowConnect Chat")

        sLogTracker.logEvent(
            LogEvent.CONNECT,
            LogParamsBuilder().putInt("live_id", liveId).putString("sv", "heimdallr")
        )
    }

    /**
     * Normal connect: marks CONNECTING, so a logged-out onOpen sends a non-shadow join.
     */
    override fun clearMessages() {
        logDebug("[spoon][WS] connect()")
        if (initWebSocket()) {
            return
        }

        eventStatus = EVENT_STATUS_CONNECTING
        sLogTracker.logEvent(LogEvent.CONNECT, LogParamsBuilder().putInt("live_id", liveId))
    }

    /**
     * Replaces the whole list with the given messages in the given order.
     */
    override fun addMessages(messages: List<LiveChatMessage>) {
        chatMessages.clear()
        chatMessages.addAll(messages)
    }

    override fun reload() {
        // Only resets the status. The socket is not closed, and the next clearMessages or
        // clearHistory opens another one.
        eventStatus = EVENT_STATUS_CLOSED
    }

    /**
     * Sent as an ordinary chat message after sanitizing. Nothing is added to the local list.
     */
    override fun showNotice(message: String) {
        webSocket?.send(encodeChatMessage(sanitizeMessage(message)))
    }

    override fun sendMessage(message: LiveChatMessage, listener: (Boolean) -> Unit) {
        // Messages with listType 11 are ignored, and the listener is not called for them.
        if (message.listType == 11) {
            return
        }
        synchronized(chatMessages) {
            // Inserting at index 0 keeps the list newest-first. The listener runs while the lock
            // is held.
            chatMessages.add(0, message)
            listener.invoke(true)
        }
    }

    /**
     * An out-of-range position gives null instead of throwing.
     */
    override fun getMessageAt(position: Int): LiveChatMessage? {
        return chatMessages.getOrNull(position)
    }

    override fun onConnected(listener: (() -> Unit)?) {
        onReadyListener = listener
    }

    override fun setMessageListener(listener: ((String) -> Unit)?) {
        // Receives JOIN_SERVER_FAIL or SHADOW_JOIN_SERVER_FAIL once a join runs out of retries.
        onErrorListener = listener
    }

    /**
     * Unlike resume and handleFailover, this ignores the reconnecting flag and reconnects after 10
     * ms.
     */
    override fun scrollToLatest() {
        sLogTracker.logEvent(
            LogEvent.PRE_DISCONNECT,
            LogParamsBuilder()
                .putInt("live_id", liveId)
                .putString("sv", "heimdallr")
                .putString("status_description", "reconnectServer")
        )
        logDebug("[spoon][WS] reconnectServer()")
        disconnect()
        eventStatus = EVENT_STATUS_CLOSED
        scheduleAction(10) {
            clearHistory()
        }
    }

    /**
     * Returns the first message matching both user id and text, or null. It creates nothing.
     */
    override fun createMessage(userId: Int, message: String): LiveChatMessage? {
        synchronized(chatMessages) {
            return chatMessages.firstOrNull { userId == it.userId && message == it.message }
        }
    }

    /**
     * Performs the same close and delayed shadow reconnect as handleFailover, for a network read
     * failure, and also posts Event(87) on the EventBus.
     */
    override fun resume() {
        if (reconnecting) {
            return
        }
        reconnecting = true
        sLogTracker.logEvent(
            LogEvent.PRE_DISCONNECT,
            LogParamsBuilder()
                .putInt("live_id", liveId)
                .putString("sv", "heimdallr")
                .putString("status_description", "Reconnect NetworkReadFail")
        )

        disconnect()
        eventStatus = EVENT_STATUS_CLOSED
        scheduleAction(1000) {
            logDebug("[spoon] reconnectNetworkReadFail")
            clearHistory()
            reconnecting = false
        }

        // Notify listeners of the network read failure
        EventBus.post(Event(87, ""))
    }

    override val messageCount: Int get() {
        return liveId
    }

    // No-op for this chat server implementation.
    override fun joinChannel(event: String, roomId: String) {
    }

    companion object {
        /**
         * Number of extra join attempts after the first, for ordinary joins.
         */
        private const val MAX_RETRY_COUNT = 2

        private const val MAX_SHADOW_SIZE = 60

        /**
         * Limit on unanswered state handshakes before initWebSocket stops reconnecting.
         */
        private const val CHECK_SHADOW_SIZE = 3

        private const val EVENT_STATUS_CLOSED = 0

        private const val EVENT_STATUS_CONNECTING = 1

        /**
         * Set only in onOpen.
         */
        private const val EVENT_STATUS_OPENED = 2

        private const val EVENT_STATUS_USED = 3 // CHAT 쓸 수 있음.

        /**
         * Marks a connection requested through clearHistory, which leads to a shadow join.
         */
        private const val EVENT_STATUS_LIVE_ON = 4

        private const val REFRESH_TOKEN = "live_refreshtoken"

        /**
         * Used as the OkHttp read timeout, in milliseconds.
         */
        private const val CONNECT_TIME_OUT = 3000L

        private const val SIZE_CHECK = 10000
    }

    // okhttp3.WebSocketListener scope
    inner class HeimdallrSocketListener : WebSocketListener() {
        /**
         * One Gson instance parses both the outer event and its nested body.
         */
        private val gson: Gson = Gson()

        // okhttp3.WebSocket
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            logDebug("[spoon][WS] onClosed - code: $code, reason: $reason")
            // Marks CLOSED whichever socket reported the close.
            eventStatus = EVENT_STATUS_CLOSED
            logSocketEvent(LogEvent.SOCKET_CLOSE, liveId, code, reason)
            super.onClosed(webSocket, code, reason)
        }

        // okhttp3.WebSocket
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            logDebug("[spoon][WS] onClosing - code: $code, reason: $reason")
            // Answers the server's close with code 1000 and the same reason. Only code 1000 is
            // logged as a normal close; any other code is logged as a socket failure.
            webSocket.close(1000, reason)
            if (code == 1000) {
                logSocketEvent(LogEvent.SOCKET_CLOSE, liveId, code, reason)
            } else {
                logSocketEvent(LogEvent.SOCKET_FAIL, liveId, code, reason)
            }
        }

        // okhttp3.WebSocket
        // 이벤트 실패시
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            logDebug(
                "[spoon][WS] onFailure - ${t.toLogMessage()}, ${response?.code}, ${response?.message}"
            )

            // This only logs and calls the onConnected listener. eventStatus and webSocket are
            // left as they are.
            sLogTracker.logFailure(
                LogEvent.SOCKET_FAIL,
                "onFailure",
                t,
                "sv: heimdallr, liveId: $liveId, rsp.code: ${response?.code}, rsp.msg: ${response?.message}"
            )

            onReadyListener?.invoke()
        }

        // okhttp3.WebSocket
        // 캐치한 메세지 파싱
        override fun onMessage(webSocket: WebSocket, text: String) {
            logDebug("[spoon][WS] onMessage - $text")

            // Empty frames are ignored. Malformed JSON below is logged and the frame is dropped.
            if (text.isEmpty()) {
                return
            }

            val event: LiveEventData
            try {
                event = gson.fromJson(text, LiveEventData::class.java)
            } catch (e: JsonSyntaxException) {
                Log.e("[SPOON_LIVE_CHAT]", "[spoon] onMessage - parse failed: ${e.toLogMessage()}", e)
                return  // json parse failed
            }

            // Oversize frames are logged but still handled.
            if (this@HeimdallrChatClient.isOverSize(text.length)) {
                logChatOverSize(event.event, text.length)
            }

            // Join 응답 처리
            if (event.isJoinRsp) {
                processJoinEvent(text, event.isShadowJoinEvent)
                return
            }

            // 타입에 따른 메세지 분기
            when (event.event) {
                "live_state" -> {
                    // Resets the attempt count and cancels the watchdog under the watchdog's own
                    // lock, then joins. isJoined decides whether that join is a shadow one.
                    synchronized(this@HeimdallrChatClient) {
                        connectAttempts = 0
                        coroutineJob.cancel()
                    }
                    sendJoin(event.isJoined)
                }

                "live_health" -> {
                    // Answers the server's health check with the current user id.
                    val healthMsg = LiveMessageBuilder.buildHealthCheckMessage(liveId, getAppRepo().getUserId())
                    webSocket.send(healthMsg)
                }

                "live_failover" -> {
                    handleFailover(text)
                }


                "connect" -> {
                    Log.e("[SPOON_LIVE_CHAT]", "::: CHAT NONE TYPE : $text")
                }

                // 스윙 유튜브 메세지 처리
                else -> {
                    if (event.swingEvent.isNotEmpty()) {
                        // A swing event of "youtube" is renamed to live_youtube before dispatch.
                        if (event.swingEvent == "youtube") {
                            event.event = "live_youtube"
                        }
                    }
                }
            }

            // When the nested body parses, its eventName replaces the outer name. Gson returns
            // null for a null body, so an event without a body keeps its name.
            val eventBody = parseEventBody(event)
            eventBody?.let {
                event.event = it.eventName
            }
            // With isWala set, nothing reaches chatEventBus from here.
            if (chatMgr.isWala) {
                return
            }
            // Dispatches a copy that carries the parsed body as walaBody.
            chatMgr.chatEventBus.sendEvent(event.copy(walaBody = eventBody))
        }

        // okhttp3.WebSocket
        // 웹소켓 접속시 실행
        override fun onOpen(webSocket: WebSocket, response: Response) {
            logDebug("[spoon][WS] onOpen - ${response.code}: ${response.message}")

            // eventStatus is read before it is overwritten below, so the shadow flag reflects how
            // the connect was requested. Logged-in users send state first, and their join follows
            // the "live_state" reply.
            if (getAppRepo().isLoggedIn()) {
                sendState()
            } else {
                sendJoin(eventStatus == EVENT_STATUS_LIVE_ON)
            }

            eventStatus = EVENT_STATUS_OPENED
            reconnecting = false

        }

        /**
         * Returns null when the body is not valid JSON.
         */
        private fun parseEventBody(event: LiveEventData): LiveEventData? {
            return try {
                gson.fromJson(event.payload?.body, LiveEventData::class.java)
            } catch (e: JsonSyntaxException) {
                Log.e("[SPOON_CHAT_HEIMDALLR]", "onMessage - body parse failed: ${e.toLogMessage()}", e)
                null
            }
        }
    }
}
