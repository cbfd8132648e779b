/*
 * A lifecycle-aware contract for the mailbox list screen. It covers paging in more stories,
 * removing and showing a story, and adding, updating, clearing or removing mailboxes by position.
 */
package app.mailbox2

import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import core.coroutine.Lifecycle

interface MailBoxView : Lifecycle {

    fun loadStoryMore()

    fun removeStory(mailBoxStory: MailBoxStory)

    fun showStoryDetail(mailBoxStory: MailBoxStory)

    fun addMailBox(mailBox: MailBox)

    /**
     * Callers may leave out reset, which then defaults to false.
     */
    fun updateMailBox(position: Int, remove: Boolean, reset: Boolean = false)

    fun clearMailBoxList()

    fun removeMailBoxAt(position: Int)
}

/** The mailbox list screen's name for its presenter. */
typealias MailBoxListPresenter = MailBoxView
