package co.elvovik.chat

import androidx.annotation.Keep
import mm.c_2

/**
 * swingEvent is read-only, while swingBody may be replaced or left null.
 */
@Keep
data class SwingPayload(
    @c_2("swing_event") val swingEvent: String = "",
    @c_2("swing_body") var swingBody: Map<String, String>? = null
)
