/*
 * Event payload whose swing_event defaults to "youtube" and whose body is a string-to-string map.
 */
package co.elvovik.core.model.http

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReqSwingPayload(
    @SerializedName("swing_event") val swingEvent: String = "youtube",
    @SerializedName("swing_body") val swingBody: Map<String, String>
)
