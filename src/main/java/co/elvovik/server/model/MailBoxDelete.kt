/*
 * Holds a single message id, which defaults to 0.
 */
package co.elvovik.server.model

data class MailBoxDelete(
        val message_id: Int = 0
)
