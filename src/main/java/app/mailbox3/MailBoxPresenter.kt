/*
 * Presenter contract for sending a mailbox message, with a create/destroy lifecycle.
 */
package app.mailbox3

import core.coroutine.Lifecycle

interface MailBoxPresenter : Lifecycle {

    fun sendMailBox(mailBoxId: Int, message: String, isAnonymous: Boolean)
}
