/*
 * Request body carrying a present's amount and its sticker string.
 */
package co.elvovik.core.model.http

data class ReqCastPresent(
    val amount:Int,
    val sticker:String
)
