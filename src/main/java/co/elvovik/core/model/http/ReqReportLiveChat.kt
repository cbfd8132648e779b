/*
 * Request body with a report type, a message author id and an optional message.
 */
package co.elvovik.core.model.http

data class ReqReportLiveChat(
  val report_type: Int = 0,
  val message_author_id: Int = 0,
  val message: String? = null
)
