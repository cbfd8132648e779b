/*
 * Receives the outcome of a mailbox create request: the new MailBox, or a bare failure.
 */
package app.mailbox2

import co.elvovik.core.model.live.play.mailbox.MailBox

interface MailBoxCreateView {

    fun onMailBoxCreated(mailBox: MailBox)

    fun onMailBoxCreateFailed()
}
