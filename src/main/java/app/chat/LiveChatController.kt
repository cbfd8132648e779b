/*
 * Declares what a live chat session exposes: the message list and counts, joining, disconnecting
 * and reconnecting, sending and filtering messages, banning users, showing notices, and callbacks
 * for connection, errors, incoming text and chat state. It also receives the video player's state
 * through setPlayerState.
 */
package app.chat

import co.elvovik.chat.ChatStateCallback
import co.elvovik.core.model.youtube.YoutubePlayerState
import co.elvovik.model.LiveChatMessage

interface LiveChatController {
    val messageCount: Int
    val messages: List<LiveChatMessage>
    val userCount: Int
    fun addMessages(messagesToAdd: List<LiveChatMessage>)
    fun clearHistory()
    fun clearMessages()
    /**
     * The return type is nullable, so callers must handle getting no message back.
     */
    fun createMessage(userId: Int, message: String): LiveChatMessage?
    fun destroy()
    fun disconnect()
    /**
     * Nullable return: callers must handle a position for which no message is given.
     */
    fun getMessageAt(position: Int): LiveChatMessage?
    fun isBlocked(userId: Int = -1): Boolean
    fun joinChannel(
        channel: String,
        username: String
    )
    fun onConnected(callback: (() -> Unit)?)
    fun refresh()
    fun release()
    fun reconnect()
    fun resume()
    fun reload()
    fun scrollToLatest()
    fun sendMessage(body: LiveChatMessage, show: (Boolean) -> Unit)
    fun setErrorHandler(callback: ((String?) -> Unit)?)
    fun setFilterWords(words: List<String>)
    fun setListener(listener: ChatStateCallback)
    fun setMessageListener(listener: ((String) -> Unit)?)
    fun setPlayerState(state: YoutubePlayerState)
    fun setUserBanned(target: Int, ban: Boolean): Boolean
    fun showNotice(message: String)
    fun stop()
}
