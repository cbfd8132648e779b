/*
 * Pairs a message id with a report type, both defaulting to 0.
 */
package co.elvovik.server.model

data class MailBoxReport
constructor(val message_id: Int = 0,
            val report_type: Int = 0
)
