/*
 * Pairs a message id with a report type, and both default to 0.
 */
package co.elvovik.core.model.http

data class ReqMailBoxReport(
    val message_id: Int = 0,
    val report_type: Int = 0,
)
