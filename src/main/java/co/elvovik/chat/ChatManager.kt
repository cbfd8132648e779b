/*
 * Manages a live room's chat connections. The primary LiveChatController is either a
 * HeimdallrChatClient made by connectChat or the WalaChatClient that connectWala builds and
 * connectWalaRoom installs; a second Heimdallr connection takes the listeners and scroll calls
 * while the primary is Wala. Messages kept in savedMessages are handed to a controller that
 * reconnects to the same live and dropped when the live changes. Events from chatEventBus are
 * delivered on the UI scheduler to whichever chatListener was set last. Sending is gated by
 * CooldownRegistry entries keyed by live id, and destroy tears the connections down in a fixed
 * order.
 */
package co.elvovik.chat

import co.elvovik.chat.livecall.ChatEventBus
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.youtube.YoutubePlayerState
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveConfig
import co.elvovik.live.model.LiveEventData
import co.elvovik.model.LiveChatMessage
import co.elvovik.settings.AppSettings
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.chat.HeimdallrChatClient
import app.chat.LiveChatController
import app.chat.WalaChatClient
import app.util.AppLogTracker as SLogTracker
import co.elvovik.util.AppLogger
import account.manager.AuthManager
import account.manager.ServerUrls
import logging.LogParamsBuilder
import rx.RxSchedulers
import network.interceptor.AuthInterceptor
import java.util.Collections
import java.util.LinkedList

class ChatManager(
    private val authManager: AuthManager,
    private val sLogTracker: SLogTracker,
    private val rxSchedulers: RxSchedulers,
    private val urlManager: ServerUrls,
    val chatEventBus: ChatEventBus,
) {
    private var primaryConnection: LiveChatController? = null

    /**
     * With no primary connection this returns a new empty list each time, so anything added to it
     * is lost.
     */
    val messages: List<LiveChatMessage>
        get() = primaryConnection?.messages ?: mutableListOf()

    /**
     * lateinit: initializeIfNeeded treats its initialization as the sign that initialize has
     * already run.
     */
    lateinit var uiState: AuthInterceptor
    /**
     * Copied from LiveConfig in initialize; canSendChat returns false while this is false.
     */
    var isModerationEnabled = false
    /**
     * Set only by markJoined and cleared by clearJoinState; connect and restartConnection call
     * clearHistory instead of clearMessages while it is true.
     */
    var isJoined = false
        private set
    /**
     * sendMessage sets this before the cooldown check, so it is true even when the message was
     * held back.
     */
    var isSentRecently = false
        private set
    var sessionCount = 0
    var savedText: String? = ""
    /** The chat list position the live screen last showed. */
    var lastPosition = 0

    private var walaConnection: LiveChatController? = null
    /**
     * True only after connectWalaRoom has installed a WalaChatClient as the primary; connectChat
     * drops such a primary.
     */
    val isWala: Boolean get() = primaryConnection is WalaChatClient
    private var heimdallrConnection: LiveChatController? = null
    private val chatTracker = CooldownRegistry
    private val settings by lazy { AppSettings.getInstance() }
    /**
     * Newest message sits at index 0, because every insert uses add(0, ...).
     */
    private val savedMessages = Collections.synchronizedList(LinkedList<LiveChatMessage>())
    /**
     * Holds the single chat-event subscription; it is cleared before each new subscription and in
     * clearListener.
     */
    private val disposables = CompositeDisposable()

    /** The live's token: the chat servers take it with join, refresh and player-state messages. */
    private var channelKey: String? = null

    fun getChannelKey(): String? = channelKey

    val liveToken: String? get() = channelKey

    fun setChannelKey(key: String) {
        channelKey = key
    }

    /**
     * A messageCount of -1 counts as not connected.
     */
    fun isChatConnected(): Boolean =
        primaryConnection != null && primaryConnection?.messageCount != -1

    fun getMessage(position: Int): LiveChatMessage? =
        primaryConnection?.getMessageAt(position)

    /**
     * Checks the local savedMessages cache, not the controller's list as hasMessageFromUser does.
     */
    fun hasSavedMessageFrom(userId: Int): Boolean =
        hasRecentMessageFrom(userId, savedMessages ?: emptyList())

    fun initialize() {
        // Tears down any existing connections before the config is read; assigning uiState last
        // makes later initializeIfNeeded calls skip all of this.
        resetSession()
        isModerationEnabled = LiveConfig.getInstance().isShowChatRequestTime
        resetUiState()
    }

    fun applySlowMode(live: LiveItem) {
        // A null msgInterval registers 0.
        chatTracker.registerEntry(live.id, live.msgInterval ?: 0)
    }

    fun connectHeimdallr(liveId: Int, url: String, isPremium: Boolean) {
        // The connection is kept when its messageCount equals liveId; otherwise the old one is
        // disconnected before it is replaced.
        if (heimdallrConnection == null || heimdallrConnection?.messageCount != liveId) {
            heimdallrConnection?.disconnect()
            heimdallrConnection = HeimdallrChatClient(liveId, url, isPremium, sLogTracker, this)
        }
    }

    fun clearJoinState() {
        isJoined = false
        isSentRecently = false
    }

    fun bindChatCallbacks(
        onGifReady: ((String) -> Unit)?,
        onMessage: ((String) -> Unit)?,
        chatStateCallback: ChatStateCallback,
    ) {
        // Queues a resume on connect for both connections before the null check, so that step runs
        // even when the method returns early.
        resetConnections()
        if (primaryConnection == null) return
        // While the primary is Wala, the message and state listeners go to the Heimdallr
        // connection.
        val chatController = if (isWala) heimdallrConnection else primaryConnection
        chatController?.setMessageListener(onMessage)
        chatController?.setListener(chatStateCallback)
    }

    private fun resetUiState() {
        uiState = AuthInterceptor()
    }

    private fun createWalaConnection(liveId: Int) {
        // Only the first call creates a client; later liveIds are ignored until disconnectWala
        // clears the field.
        if (walaConnection != null) return
        val providedUrl = settings.walaEndpoint
        // A blank configured endpoint falls back to the server's chat socket URL.
        val socketUrl = providedUrl.ifBlank {
            urlManager.chatSocketUrl
        }
        walaConnection = WalaChatClient(liveId, sLogTracker, socketUrl, this, authManager)
    }

    private fun canSendMessage(actorType: String, liveId: Int, currTime: Long): Boolean {
        // "DJ" and "Manager" (exact, case-sensitive) skip the cooldown; every other actor waits
        // until the registry reports the live ready at currTime.
        if (actorType == "DJ" || actorType == "Manager") return true
        return chatTracker.isReady(liveId, currTime)
    }

    fun isUserBanned(userId: Int): Boolean =
        primaryConnection?.isBlocked(userId) == true

    // Only the newest message counts, and not when the latest three all have type 2
    private fun hasRecentMessageFrom(
        userId: Int,
        messages: List<LiveChatMessage>,
    ): Boolean {
        // -1 stands for no user.
        if (messages.isEmpty() || userId == -1) return false
        val firstMessage = messages[0]
        val recentMessages = messages.take(3)
        if (recentMessages.all { (_, type) -> type == 2 }) return false
        // Only a newest message of listType 1 or 2 can match; a null author gives false.
        if (firstMessage.listType == 1 || firstMessage.listType == 2) {
            return firstMessage.author?.id == userId
        } else {
            return false
        }
    }

    fun hasMessageFromUser(userId: Int): Boolean =
        hasRecentMessageFrom(userId, primaryConnection?.messages ?: listOf())

    /**
     * The return inside the elvis makes this false when there is no primary connection.
     */
    fun isCurrentLive(live: LiveItem): Boolean =
        live.id == (primaryConnection?.messageCount ?: return false)

    /**
     * The checks short-circuit, so createChatMessage runs only for a valid user, non-blank text
     * and enabled moderation; a null result means false.
     */
    fun canSendChat(userId: Int, message: String?): Boolean =
        userId != -1 &&
            !message.isNullOrBlank() &&
            isModerationEnabled &&
            createChatMessage(userId, message) != null

    private fun resetConnections() {
        // The lambdas read the property when they fire, so they resume whichever connection is
        // current then, not the one present now.
        primaryConnection?.onConnected { primaryConnection?.resume() }
        heimdallrConnection?.onConnected { heimdallrConnection?.resume() }
    }

    private fun disconnectWala() {
        walaConnection?.disconnect()
        walaConnection = null
    }

    private fun destroyHeimdallr() {
        heimdallrConnection?.let {
            it.userCount
            it.disconnect()
            it.destroy()
            heimdallrConnection = null
        }
    }

    /**
     * False when there is no Heimdallr connection; otherwise both the id match and isBlocked()
     * must hold.
     */
    fun isHeimdallrLive(currentLiveId: Int): Boolean {
        return currentLiveId == heimdallrConnection?.messageCount &&
            heimdallrConnection?.isBlocked() ?: false
    }

    fun handleReconnect(type: String, userId: Int) {
        // Picks which connection scrolls to its latest message; unknown types do nothing, and
        // userId is used only by the connection-check case.
        when (type) {
            "reconnect_wala" -> {
                if (isWala) {
                    primaryConnection?.scrollToLatest()
                }
            }
            "reconnect_heimdallr" -> {
                if (isWala) {
                    heimdallrConnection?.scrollToLatest()
                } else {
                    primaryConnection?.scrollToLatest()
                }
            }
            "reconnect_after_connection_check" -> {
                val isHeimdallrLive = isWala && (heimdallrConnection?.isBlocked() == true)
                if (isWala && !isHeimdallrLive) {
                    heimdallrConnection?.scrollToLatest()
                }
                // The primary scrolls unless isBlocked(userId) is true for it.
                val isPrimaryLive = (primaryConnection?.isBlocked(userId) == true)
                if (!isPrimaryLive) {
                    primaryConnection?.scrollToLatest()
                }
            }
            "normal_reconnect_all" -> {
                primaryConnection?.scrollToLatest()
                heimdallrConnection?.scrollToLatest()
            }
        }
    }

    fun removeNoticeMessage() {
        // Removes only the newest listType 10 message; the primary reconnects even when none is
        // found.
        val index = savedMessages.indexOfFirst { it.listType == 10 }
        if (index >= 0) {
            savedMessages.removeAt(index)
        }
        primaryConnection?.reconnect()
    }

    fun setUserMuted(userId: Int, muted: Boolean) {
        primaryConnection?.setUserBanned(userId, muted)
    }

    fun sendMessage(spoonId: Int, message: String, actorType: String, sendOnWala: () -> Unit) {
        // Blank text returns before any flag or cooldown changes.
        if (message.isBlank()) return
        isSentRecently = true
        val now = System.currentTimeMillis()
        if (canSendMessage(actorType, spoonId, now)) {
            if (isWala) {
                sendOnWala()
            } else {
                primaryConnection?.showNotice(message)
            }
            // The cooldown is touched only after a send, so a blocked attempt does not restart the
            // wait.
            chatTracker.touchEntry(spoonId, now)
        }
    }

    fun addMessage(event: LiveEventData, type: Int): LiveChatMessage {
        val message = LiveChatMessage(event, type)
        // Inserted at the front so index 0 stays the newest message.
        savedMessages.add(0, message)
        return message
    }

    fun leaveChat() {
        // The cooldown entry removed is keyed by the primary's userCount.
        primaryConnection?.also { chatTracker.removeEntry(it.userCount) }
        clearJoinState()
    }

    fun insertMessage(liveChatMessage: LiveChatMessage) {
        savedMessages.add(0, liveChatMessage)
    }

    /** The messages kept for the live are dropped, as when its player stops. */
    fun clearMessages() {
        savedMessages.clear()
    }

    fun pauseChat() {
        primaryConnection?.stop()
    }

    /**
     * Returns null without invoking onAddMessage when there is no primary connection.
     */
    fun addMessageWithCallback(
        item: LiveChatMessage,
        onAddMessage: (Boolean) -> Unit,
    ) = primaryConnection?.sendMessage(item, onAddMessage)

    fun sendRoomEvent(event: String, roomId: String) {
        primaryConnection?.joinChannel(event, roomId)
    }

    fun initializeIfNeeded() {
        if (!::uiState.isInitialized) {
            initialize()
        }
    }

    fun updatePlayerState(playerState: YoutubePlayerState) {
        primaryConnection?.setPlayerState(playerState)
    }

    fun resetSession() {
        sessionCount = 0
        destroy()
        disconnectWala()
    }

    fun setAllowedIds(ids: List<String>) {
        primaryConnection?.setFilterWords(ids)
    }

    fun release() {
        // Drops the connect callback and the event subscription but keeps the connection open.
        primaryConnection?.onConnected(null)
        clearListener()
    }

    fun notifySlowMode(spoonId: Int) {
        chatTracker.removeEntry(spoonId)
    }

    private var chatListener: ((LiveEventData) -> Unit)? = null

    /**
     * Delegates to subscribeChatEvents, which replaces any earlier subscription.
     */
    fun setChatListener(onReceiveChat: (LiveEventData) -> Unit) = subscribeChatEvents(onReceiveChat)

    fun clearChatListener() {
        // The bus subscription stays active; incoming events are simply not delivered while the
        // listener is null.
        chatListener = null
    }

    fun markJoined() {
        isJoined = true
    }

    fun resumeConnection() {
        primaryConnection?.refresh()
    }

    fun leaveRoom() {
        primaryConnection?.reload()
        clearJoinState()
    }

    /**
     * An already-joined session clears only history; otherwise the message list is cleared before
     * the listener is set.
     */
    fun connect(onReceiveChat: (LiveEventData) -> Unit) {
        AppLogger.d("[spoon][ChatMgr] connect() joined - $isJoined")
        if (isJoined) {
            primaryConnection?.clearHistory()
        } else {
            primaryConnection?.clearMessages()
        }
        setChatListener(onReceiveChat)
    }

    fun reconnect() {
        primaryConnection?.release()
    }

    fun restartConnection() {
        if (isJoined) {
            heimdallrConnection?.clearHistory()
        } else {
            heimdallrConnection?.clearMessages()
        }
    }

    fun subscribeChatEvents(onReceiveChat: (LiveEventData) -> Unit) {
        disposables.clear()
        // The lambda reads chatListener at each event, so the assignment after subscribing still
        // takes effect.
        val disposable = chatEventBus.observable.observeOn(rxSchedulers.ui()).subscribe { chatListener?.invoke(it) }

        disposable.addTo(disposables)
        chatListener = onReceiveChat
    }

    fun connectWala(liveId: Int) {
        // -1 means no live.
        if (liveId == -1) return

        AppLogger.d("[spoon][ChatMgr] connectWala()) -${walaConnection?.isBlocked(liveId)}")
        createWalaConnection(liveId)
        // Messages are cleared unless isBlocked(liveId) is true for the Wala connection.
        if (walaConnection == null || walaConnection?.isBlocked(
                liveId,
            ) == false
        ) {
            walaConnection?.clearMessages()
        }
    }

    fun disconnect() {
        // Logs which server the primary uses before tearing it down.
        sLogTracker.logEvent(
            LogEvent.PRE_DISCONNECT,
            LogParamsBuilder()
                .put("status_description", "Chat Disconnect ChatMgr.disconnect()")
                .put("sv", if (isWala) "wala" else "heimdallr")
        )
        // The connect callback is removed first so the disconnect cannot queue a resume.
        primaryConnection?.onConnected(null)
        primaryConnection?.disconnect()
        clearListener()
    }

    fun setSlowModeValue(spoonId: Int, value: Int) {
        chatTracker.setEntry(spoonId, value)
    }

    fun connectChat(live: LiveItem, url: String, isDj: Boolean): LiveChatController {
        // A Wala primary is dropped without a disconnect, so a Heimdallr client is built in its
        // place.
        if (isWala) {
            primaryConnection = null
        }
        val current = primaryConnection
        if (current == null) {
            // destroy still runs with no primary: it removes the Heimdallr connection, the
            // listener and the cached messages before the new client is made.
            destroy()
            clearJoinState()
            return HeimdallrChatClient(live.id, url, isDj, sLogTracker, this).also { primaryConnection = it }
        } else {
            // A reused connection gets the cached messages only when the live id equals its
            // messageCount; for another live the cache is emptied and the connection kept.
            if (live.id == current.messageCount) {
                current.addMessages(savedMessages)
            } else {
                savedMessages.clear()
            }
        }
        return current
    }

    fun connectWalaRoom(roomId: String, liveId: Int) {
        val wala = walaConnection
        // Set even when walaConnection is null, which leaves isWala false.
        primaryConnection = wala
        if (wala is WalaChatClient) {
            if (liveId == wala.messageCount) {
                wala.addMessages(savedMessages)
            } else {
                savedMessages.clear()
            }
            wala.setRoom(liveId, roomId)
        }
    }

    fun destroy(disconnectCompletely: Boolean = true) {
        // Runs while the primary is still set, because leaveChat needs it to find the cooldown
        // entry; the field is nulled only after it is destroyed and its room reset to -1.
        primaryConnection?.setErrorHandler(null)
        leaveChat()
        destroyHeimdallr()
        if (disconnectCompletely) {
            disconnect()
        }
        primaryConnection?.destroy()
        if (primaryConnection is WalaChatClient) {
            (primaryConnection as WalaChatClient).setRoom(-1, "")
        }
        primaryConnection = null
        savedMessages.clear()
        clearListener()
    }

    private fun clearListener() {
        disposables.clear()
        clearChatListener()
    }

    fun createChatMessage(userId: Int, message: String): LiveChatMessage? =
        primaryConnection?.createMessage(userId, message)

    companion object
}
