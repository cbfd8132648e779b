/*
 * Screen callbacks the presenter uses to close, show loaded messages and toggle progress.
 */
package co.elvovik.live.quickmessage

import co.elvovik.core.model.live.ItemQuickMessage

interface QuickMessageRegisterView {
    fun finish()
    fun setMessageList(messageList: List<ItemQuickMessage>)
    fun showLoading()
    fun hideLoading()
}
