package co.elvovik.chat

import androidx.annotation.Keep
import mm.c_2

/**
 * Passes no token, so it stays null; only appversion is forwarded.
 */
@Keep
class HealthCheckMessage(
    @c_2("live_id") var liveId: String = "",
    @c_2("user_id") var userId: Int? = null,
    type: String,
    version: String = "",
) : BaseMessage(type, EVENT_TYPE_HEALTH, appversion = version) {
    companion object {
        const val EVENT_TYPE_HEALTH = "live_health"
    }
}
