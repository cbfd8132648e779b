/*
 * Declares the contract for one live's chat session. It covers the connection lifecycle through
 * connect, the reconnect variants, disconnect and destroy. It has setters for failure, server
 * error, log and state callbacks, and a local message list read by position or by author and text.
 * It also has outgoing sends for chat, join, token refresh, ban and leave. The interface sets no
 * call order or threading, so each implementation decides these.
 */
package co.elvovik.chat.livecall

import co.elvovik.chat.ChatStateCallback
import co.elvovik.domain.models.Author
import co.elvovik.model.LiveChatMessage

interface LiveChat {
    fun setOnFailListener(listener: () -> Unit)

    fun setOnServerErrorListener(listener : (String) -> Unit)
    fun connect()
    fun disconnect()
    fun destroy()
    fun getLiveId() : Int
    fun getChatConnectUri() : String
    fun connected() : Boolean
    fun clearStatus()
    fun setCallbackLog(callback: (String) -> Unit)
    fun setStateCallback(callback: ChatStateCallback)
    fun addMessage(message: LiveChatMessage, callback: (Boolean) -> Unit)
    fun addMessages(messages: List<LiveChatMessage>)
    fun clearMessage()
    fun getMessage(position: Int) : LiveChatMessage
    fun findMessage(user: Author, message: String) : LiveChatMessage
    fun getChatMessages() : List<LiveChatMessage>
    fun setBlockUser(ids: List<String>)
    fun sendChatMessage(message: String)
    fun sendRefreshToken()
    fun sendJoin(isShadow: Boolean)
    fun sendBanMessage(target: Int, ban: Boolean) : Boolean
    fun sendLeaveMessage() : Int
    fun reconnectServer()
    fun reconnectServerFail(joined: Boolean)
    fun reconnectNetworkReadFail()
    fun showTopRank() : Boolean
    fun removeFanGuide() : Int
    fun shadowConnect()
}
