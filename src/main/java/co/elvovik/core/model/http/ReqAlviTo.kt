package co.elvovik.core.model.http

import androidx.annotation.Keep

@Keep
data class ReqAlviTo(
    val targetUserId: Int,
    val isRestriction: Boolean
)
