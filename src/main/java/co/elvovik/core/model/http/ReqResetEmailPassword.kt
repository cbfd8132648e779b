/*
 * Request body holding only the email address for a password reset.
 */
package co.elvovik.core.model.http

data class ReqResetEmailPassword(
  val email: String
)
