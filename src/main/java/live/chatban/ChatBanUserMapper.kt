/*
 * Fetches listeners of a live session through ListenerListLoader, either the first page by live id
 * or a next page by URL. Each listener is turned into a ChatBannedUser. The ban map and the
 * manager list supplied by the caller decide each user's ban count, ban state and manager flag.
 * The next-page string from the loader passes through unchanged for the next fetchNextChatBanUsers
 * call.
 */
package live.chatban

import app.listeners.domain.ListenerListLoader
import co.elvovik.core.model.live.Listener
import co.elvovik.domain.models.ListChatBanInfo
import co.elvovik.live.view.bottomsheet.chatban.model.ChatBannedUser
import io.reactivex.Single

class ChatBanUserMapper(
    private val getListenersWithSubInfo: ListenerListLoader
) {

    /**
     * The mapping runs inside the Single when it emits, on whatever thread delivers the listener
     * page.
     */
    private fun Single<Pair<List<Listener>, String>>.mapToChatBannedUsers(
        chatBanMap: Map<Int, ListChatBanInfo>,
        managerIds: List<Int>
    ): Single<Pair<List<ChatBannedUser>, String>> = map { toChatBannedUsers(chatBanMap, managerIds, it) }

    private fun toChatBannedUsers(
        chatBanMap: Map<Int, ListChatBanInfo>,
        managerIds: List<Int>,
        pair: Pair<List<Listener>, String>
    ): Pair<List<ChatBannedUser>, String> {
        val (list, nextPage) = pair
        // Listener order is kept one to one, and an empty page gives an empty list.
        val users = list.map { listener ->
            val chatBan = chatBanMap[listener.id]
            // A linear search of the list, done once per listener.
            val isManager = listener.id in managerIds

            ChatBannedUser(
                listener.id,
                listener.nickname ?: "",
                listener.profileUrl ?: "",
                listener.isSubscriber,
                isManager,
                chatBan?.count ?: 0,
                chatBan?.isBanned ?: false,
                !isManager
            )
        }
        return users to nextPage
    }

    /**
     * managerIds goes both to the loader and to the mapping of each user.
     */
    fun fetchLiveChatBanUsers(
        liveId: Int,
        djId: Int,
        managerIds: List<Int>,
        chatBanMap: Map<Int, ListChatBanInfo>
    ): Single<Pair<List<ChatBannedUser>, String>> {
        return getListenersWithSubInfo
            .getListeners(liveId, djId, managerIds)
            .mapToChatBannedUsers(chatBanMap, managerIds)
    }

    fun fetchNextChatBanUsers(
        nextUrl: String,
        djId: Int,
        managerIds: List<Int>,
        chatBanMap: Map<Int, ListChatBanInfo>
    ): Single<Pair<List<ChatBannedUser>, String>> {
        return getListenersWithSubInfo
            .getNextListeners(nextUrl, djId, managerIds)
            .mapToChatBannedUsers(chatBanMap, managerIds)
    }
}
