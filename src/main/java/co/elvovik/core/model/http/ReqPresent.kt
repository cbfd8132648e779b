/*
 * Request body with an amount and sticker; combo defaults to 1, donation_msg to null.
 */
package co.elvovik.core.model.http

data class ReqPresent(
  val amount: Int,
  val sticker: String,
  val combo: Int = 1,
  val donation_msg: String? = null
)
