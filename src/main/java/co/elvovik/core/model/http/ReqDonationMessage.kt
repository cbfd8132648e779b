/*
 * Holds a donation's sticker, star amount, message and type; @Keep stops shrinking from stripping
 * it.
 */
package co.elvovik.core.model.http

import androidx.annotation.Keep

@Keep
data class ReqDonationMessage(
    val sticker: String,
    val amount: Int, //후원 별금액
    val message: String,
    val type: Int
)
