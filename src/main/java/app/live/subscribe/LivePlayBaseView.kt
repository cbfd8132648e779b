/*
 * Declares the chat-list and author queries every live play view shares, on top of Lifecycle.
 * These are reading, adding and clearing chat messages, scrolling to the latest one, and block,
 * mute and slot lookups.
 */
package app.live.subscribe

import co.elvovik.domain.models.Author
import co.elvovik.model.LiveChatMessage
import core.coroutine.Lifecycle

interface LivePlayBaseView : Lifecycle {
    fun clearChat()
    fun getChatMessages(): List<LiveChatMessage>
    fun getChatMessageAt(position: Int): LiveChatMessage?
    fun addChatMessage(message: LiveChatMessage)
    fun scrollToLatest()
    fun isChatEnabled(): Boolean
    fun getSlotUserIds(): List<Int>
    fun isUserBlocked(userId: Int): Boolean
    fun getHostAuthor(): Author?
    fun isAuthorMuted(author: Author): Boolean
}
