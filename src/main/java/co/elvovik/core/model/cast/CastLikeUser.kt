/*
 * User entry with id and nickname; the optional fields default to an empty string or false.
 */
package co.elvovik.core.model.cast

import androidx.annotation.Keep

@Keep
data class CastLikeUser(
    val id: Int,
    val nickname: String,
    val profileUrl: String? = "",
    val isVip: Boolean? = false,
    val isMe: Boolean = false
)
