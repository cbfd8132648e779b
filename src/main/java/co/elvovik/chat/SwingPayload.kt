/*
 * Payload for swing events: an event name plus an optional string-to-string body, serialized as
 * swing_event and swing_body.
 */
package co.elvovik.chat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SwingPayload(
    @SerializedName("swing_event") val swingEvent: String = "",
    @SerializedName("swing_body") var swingBody: Map<String, String>? = null
)
