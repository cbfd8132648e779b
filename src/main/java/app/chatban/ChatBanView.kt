/*
 * Display operations the chat-ban presenter drives on its sheet. Calling showProgressBar with no
 * argument shows the bar.
 */
package app.chatban

import co.elvovik.live.view.bottomsheet.chatban.model.ChatBannedUser

interface ChatBanView {
    fun showBanDialog(user: ChatBannedUser)
    fun showBannedUsers(users: List<ChatBannedUser>)
    fun dismiss()
    fun setEmptyMessageVisible(visible: Boolean)
    fun showProgressBar(show: Boolean = true)
}
