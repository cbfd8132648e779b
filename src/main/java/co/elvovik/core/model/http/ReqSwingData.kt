package co.elvovik.core.model.http

import androidx.annotation.Keep
import mm.c_2

/**
 * Every field is required; token and payload must not be null.
 */
@Keep
data class ReqSwingData(
    @c_2("live_id") val liveId: Int,
    val token: String,
    val payload: ReqSwingPayload
)
