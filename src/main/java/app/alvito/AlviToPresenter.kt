package app.alvito

import co.elvovik.live.view.bottomsheet.alvito.model.ChatBannedUser

interface AlviToPresenter {
    fun subscribe()
    fun unsubscribe()
    fun loadBannedUsers()
    fun onClickBan(user: ChatBannedUser)
    fun unbanUser(user: ChatBannedUser)
    fun onClickProfile(userId: Int)
    /**
     * The bottom sheet calls this from its scroll listener when the list nears its end.
     */
    fun refresh()
}
