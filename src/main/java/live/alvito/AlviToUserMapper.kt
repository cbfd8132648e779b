package live.alvito

import app.listeners.domain.ListenerListLoader
import co.elvovik.core.model.live.Listener
import co.elvovik.domain.models.ListAlviToInfo
import co.elvovik.live.view.bottomsheet.alvito.model.ChatBannedUser
import io.reactivex.Single

/**
 * Turns listener pages into chat-ban rows for the live room.
 */
class AlviToUserMapper(
    private val getListenersWithSubInfo: ListenerListLoader
) {

    /**
     * The next-page value from the loader passes through unchanged.
     */
    private fun Single<Pair<List<Listener>, String>>.mapToChatBannedUsers(
        alviToMap: Map<Int, ListAlviToInfo>,
        managerIds: List<Int>
    ): Single<Pair<List<ChatBannedUser>, String>> = map { toChatBannedUsers(alviToMap, managerIds, it) }

    private fun toChatBannedUsers(
        alviToMap: Map<Int, ListAlviToInfo>,
        managerIds: List<Int>,
        pair: Pair<List<Listener>, String>
    ): Pair<List<ChatBannedUser>, String> {
        val (list, nextPage) = pair
        val users = list.map { listener ->
            val alviTo = alviToMap[listener.id]
            // List lookup, so this costs one scan of managerIds per listener.
            val isManager = listener.id in managerIds

            // Listeners with no entry in alviToMap get a count of 0 and are not banned. A null
            // nickname or profile URL becomes an empty string.
            ChatBannedUser(
                listener.id,
                listener.nickname ?: "",
                listener.profileUrl ?: "",
                listener.isSubscriber,
                isManager,
                alviTo?.count ?: 0,
                alviTo?.isBanned ?: false,
                !isManager
            )
        }
        return users to nextPage
    }

    fun fetchLiveAlviToUsers(
        liveId: Int,
        djId: Int,
        managerIds: List<Int>,
        alviToMap: Map<Int, ListAlviToInfo>
    ): Single<Pair<List<ChatBannedUser>, String>> {
        return getListenersWithSubInfo
            .getListeners(liveId, djId, managerIds)
            .mapToChatBannedUsers(alviToMap, managerIds)
    }

    fun fetchNextAlviToUsers(
        nextUrl: String,
        djId: Int,
        managerIds: List<Int>,
        alviToMap: Map<Int, ListAlviToInfo>
    ): Single<Pair<List<ChatBannedUser>, String>> {
        return getListenersWithSubInfo
            .getNextListeners(nextUrl, djId, managerIds)
            .mapToChatBannedUsers(alviToMap, managerIds)
    }
}
