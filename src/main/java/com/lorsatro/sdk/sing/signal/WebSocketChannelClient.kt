/*
 * Wraps an OkHttp WebSocket and confines all of its state to the thread of the given Handler's
 * looper. OkHttp delivers listener callbacks on its own threads, and they are re-posted to the
 * handler, where the NEW, OPENED, CLOSING, CLOSED state decides whether an event reaches
 * WebSocketChannelEvents. Messages sent while still NEW are queued and flushed once the socket
 * opens. disconnect can block the handler thread until a closing or failure callback signals
 * closeEventLock, or until a timeout passes. connect, send and disconnect must be called on the
 * handler thread, or they throw.
 */
package com.lorsatro.sdk.sing.signal

import android.os.Handler

import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sing.SingContext
import com.lorsatro.sdk.sing.signal.data.WebSocketCloseCode
import com.lorsatro.sdk.sing.utils.SingTracer

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WebSocketChannelClient(
    private val singContext: SingContext,
    private val handler: Handler,
    private val events: WebSocketChannelEvents
) {
    interface WebSocketChannelEvents {
        fun onWebSocketOpen()
        fun onWebSocketMessage(message: String)
        fun onWebSocketClose(code: WebSocketCloseCode)
    }

    enum class WebSocketConnectionState {
        NEW, OPENED, CLOSING, CLOSED
    }

    companion object {
        private const val TAG = "SingWSChannelRTCClient"
        /**
         * Milliseconds passed to closeEventLock.wait in disconnect.
         */
        private const val CLOSE_TIMEOUT = 1000
        private const val WS_CLOSE_CODE_1000 = 1000
    }

    private var ws: WebSocket? = null
    /**
     * Filled by send while NEW and emptied by sendPendingMessages; touched only on the handler
     * thread.
     */
    private val wsSendQueue = ArrayList<String>()
    private var state = WebSocketConnectionState.NEW
    /**
     * Written from OkHttp callback threads and read by disconnect, so it is always accessed under
     * closeEventLock.
     */
    private var closeEvent = false
    private val closeEventLock = Object()

    /**
     * Throws IllegalStateException unless the caller runs on the handler's looper thread.
     */
    private fun checkIfCalledOnValidThread() {
        if (Thread.currentThread() != handler.looper.thread) {
            throw IllegalStateException("WebSocket method is not called on valid thread")
        }
    }

    private fun sendPendingMessages() {
        checkIfCalledOnValidThread()
        if (state != WebSocketConnectionState.OPENED) {
            Log.w(TAG, "[WebSocket] register() in state $state")
            return
        }
        // Iterating here is fine because send in OPENED writes to the socket rather than adding to
        // wsSendQueue.
        for (message in wsSendQueue) {
            send(message)
        }
        wsSendQueue.clear()
    }

    private inner class EchoWebSocketListener : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            Log.d(TAG, "[WebSocket] onMessage. text: $text")
            // Runs on the handler thread so the state check is consistent; text arriving after
            // CLOSING or CLOSED is dropped.
            handler.post {
                if (state == WebSocketConnectionState.OPENED) {
                    events.onWebSocketMessage(text)
                }
            }
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            Log.d(TAG, "[WebSocket] onOpen. code: ${response.code}  state: $state")
            handler.post {
                // Skips the open if disconnect already moved the state out of NEW.
                if (state != WebSocketConnectionState.NEW) {
                    return@post
                }
                state = WebSocketConnectionState.OPENED
                // Flushing first makes queued messages go out before anything onWebSocketOpen
                // sends.
                sendPendingMessages()
                events.onWebSocketOpen()
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Log.d(TAG, "[WebSocket] onClosing. code:$code reason:$reason state: $state")
            var closingCode = WebSocketCloseCode.NONE
            // Only code 1002 with a reason containing the SESSION_DUP text maps to SESSION_DUP;
            // every other close reports NONE.
            if (code == 1002 && reason.contains(
                    WebSocketCloseCode.SESSION_DUP.toString()
                )
            ) {
                closingCode = WebSocketCloseCode.SESSION_DUP
                singContext.tracer.info(
                    SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.WEBSOCKET.type)
                        .add(SingTracer.LogParams.DESCRIPTION, "session duplicated")
                )
            }
            // Signals directly rather than through the handler, because a waiting disconnect
            // blocks the handler thread and a posted task could not run.
            synchronized(closeEventLock) {
                closeEvent = true
                closeEventLock.notify()
            }
            handler.post {
                // Reports only a close that starts from OPENED; after disconnect sets CLOSED, no
                // event is raised.
                if (state == WebSocketConnectionState.OPENED) {
                    state = WebSocketConnectionState.CLOSING
                    events.onWebSocketClose(closingCode)
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Log.d(TAG, "[WebSocket] onFailure: ${t.message} state: $state")
            synchronized(closeEventLock) {
                closeEvent = true
                closeEventLock.notify()
            }
            handler.post {
                // Unlike onClosing, this also reports a failure while NEW, such as a failed
                // handshake.
                if (state == WebSocketConnectionState.OPENED || state == WebSocketConnectionState.NEW) {
                    state = WebSocketConnectionState.CLOSING
                    events.onWebSocketClose(WebSocketCloseCode.NONE)
                }
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Log.d(TAG, "[WebSocket] onClosed. Code: $code. Reason: $reason. State: $state")
            super.onClosed(webSocket, code, reason)
        }
    }

    fun connect(wsUrl: String, userAgent: String, wsOrigin: String) {
        checkIfCalledOnValidThread()
        if (state != WebSocketConnectionState.NEW) {
            Log.e(TAG, "WebSocket is already connected.")
            return
        }
        closeEvent = false
        Log.d(TAG, "Connecting WebSocket to: $wsUrl")
        val client = OkHttpClient().newBuilder()
            .readTimeout(3000, TimeUnit.MILLISECONDS)
            .build()
        val request = Request.Builder()
            .header("User-Agent", userAgent)
            .header("Origin", wsOrigin)
            .url(wsUrl)
            .build()
        ws = client.newWebSocket(request, EchoWebSocketListener())
        // Each connect builds its own client, and its dispatcher executor and pooled connections
        // are released right after the socket is created.
        client.dispatcher.executorService.shutdown()
        client.connectionPool.evictAll()
    }

    fun disconnect(waitForComplete: Boolean) {
        checkIfCalledOnValidThread()
        Log.d(TAG, "[WebSocket] Close WebSocket. State: $state")
        // The state becomes CLOSED immediately, so later OkHttp callbacks deliver no events.
        if (state == WebSocketConnectionState.OPENED || state == WebSocketConnectionState.CLOSING) {
            ws?.close(WS_CLOSE_CODE_1000, "android sdk closed")
            state = WebSocketConnectionState.CLOSED
            if (waitForComplete) {
                synchronized(closeEventLock) {
                    // The break ends the loop after one wait, so the wait lasts at most about
                    // CLOSE_TIMEOUT ms, whether or not it was signalled. An interrupt is logged
                    // and the loop waits again while closeEvent is false.
                    while (!closeEvent) {
                        try {
                            closeEventLock.wait(CLOSE_TIMEOUT.toLong())
                            break
                        } catch (e: InterruptedException) {
                            Log.e(TAG, "Wait error: $e")
                        }
                    }
                }
            }
        } else if (state == WebSocketConnectionState.NEW && ws != null) {
            ws?.cancel()
            state = WebSocketConnectionState.CLOSED
        }
        Log.d(TAG, "Disconnecting WebSocket done.")
    }

    fun send(message: String?) {
        checkIfCalledOnValidThread()
        // Null or blank messages are ignored in every state.
        if (message.isNullOrBlank()) {
            return
        }
        when (state) {
            WebSocketConnectionState.OPENED -> {
                Log.d(TAG, "[WebSocket] sendMessage: $message")
                ws?.send(message)
            }
            // Messages are not queued after closing starts; they are logged and traced, then
            // dropped.
            WebSocketConnectionState.CLOSED, WebSocketConnectionState.CLOSING -> {
                Log.w(TAG, "[WebSocket] send() in closing or closed state : $message")
                singContext.tracer.warn(
                    SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.WEBSOCKET.type)
                        .add(
                            SingTracer.LogParams.DESCRIPTION,
                            "[WebSocket] send() in error or closed state : $message"
                        )
                )
            }
            // Held until onOpen flushes the queue through sendPendingMessages.
            WebSocketConnectionState.NEW -> {
                Log.d(TAG, "[WebSocket] addMessage: $message")
                wsSendQueue.add(message)
            }
        }
    }
}
