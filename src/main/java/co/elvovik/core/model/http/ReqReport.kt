/*
 * Request body holding a single report_type, which defaults to 0.
 */
package co.elvovik.core.model.http

data class ReqReport(
  val report_type: Int = 0
)
