/*
 * Lifecycle-bound entry point for sending a new mailbox message with a highlight index.
 */
package app.mailbox2

import core.coroutine.Lifecycle

interface MailBoxCreator : Lifecycle {

    fun createMailBox(highlightIndex: Int, message: String)
}
