/*
 * Health ping for a live, sent with event live_health, carrying live and user ids and the app
 * version; no token is passed, so the base token stays null.
 */
package co.elvovik.chat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HealthCheckMessage(
    @SerializedName("live_id") var liveId: String = "",
    @SerializedName("user_id") var userId: Int? = null,
    type: String,
    version: String = "",
) : BaseMessage(type, EVENT_TYPE_HEALTH, appversion = version) {
    companion object {
        const val EVENT_TYPE_HEALTH = "live_health"
    }
}
