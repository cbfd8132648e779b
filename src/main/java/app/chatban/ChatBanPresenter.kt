/*
 * Actions the chat-ban sheet forwards to its presenter: event subscription, the first load, paging
 * refresh, and ban, unban and profile clicks.
 */
package app.chatban

import co.elvovik.live.view.bottomsheet.chatban.model.ChatBannedUser

interface ChatBanPresenter {
    fun subscribe()
    fun unsubscribe()
    fun loadBannedUsers()
    fun onClickBan(user: ChatBannedUser)
    fun unbanUser(user: ChatBannedUser)
    fun onClickProfile(userId: Int)
    fun refresh()
}
