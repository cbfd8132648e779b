package co.elvovik.core.model.http

import androidx.annotation.Keep
import mm.c_2

/**
 * swingEvent is "youtube" unless a caller sets it.
 */
@Keep
data class ReqSwingPayload(
    @c_2("swing_event") val swingEvent: String = "youtube",
    @c_2("swing_body") val swingBody: Map<String, String>
)
