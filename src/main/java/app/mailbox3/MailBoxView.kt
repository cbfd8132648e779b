/*
 * Callbacks a mailbox presenter uses to report a send's outcome.
 */
package app.mailbox3

import co.elvovik.core.model.live.play.mailbox.MailBoxStory

interface MailBoxView {

    fun onSendError()

    fun onMailSent(mailRecordingId: Int, story: MailBoxStory)
}
