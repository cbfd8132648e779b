/*
 * Callbacks for a mailbox story list: clicks, removals and retry, plus pushing story lists and
 * vote state into the receiver.
 */
package app.mailbox2

import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.core.model.live.play.mailbox.MailBoxStory

interface MailBoxStoryListener {

    fun onStoryClicked(mailBox: MailBox, story: MailBoxStory)

    fun onRetry()

    fun setStories(stories: List<MailBoxStory>)

    fun setVoted(count: Int, flag: Boolean)

    fun onStoryRemoved(mailBox: MailBox, story: MailBoxStory)

    fun setMailBoxStories(mailBox: MailBox, stories: List<MailBoxStory>)
}
