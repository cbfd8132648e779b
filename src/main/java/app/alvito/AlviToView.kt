package app.alvito

import co.elvovik.live.view.bottomsheet.alvito.model.ChatBannedUser

interface AlviToView {
    fun showBanDialog(user: ChatBannedUser)
    fun showBannedUsers(users: List<ChatBannedUser>)
    fun dismiss()
    fun setEmptyMessageVisible(visible: Boolean)
    /**
     * With no argument it shows the bar; pass false to hide it.
     */
    fun showProgressBar(show: Boolean = true)
}
