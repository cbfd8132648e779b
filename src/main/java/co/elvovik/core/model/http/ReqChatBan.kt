/*
 * Request body naming the target user id and a restriction flag.
 */
package co.elvovik.core.model.http

import androidx.annotation.Keep

@Keep
data class ReqChatBan(
    val targetUserId: Int,
    val isRestriction: Boolean
)
