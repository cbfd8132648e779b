package co.elvovik.chat

import androidx.annotation.Keep
import mm.c_2

/**
 * Event is always live_state; userId is nullable and defaults to null.
 */
@Keep
class StateMessage(
    @c_2("live_id") var liveId: String = "",
    @c_2("user_id") var userId: Int? = null,
    type: String,
    jwtToken: String? = null,
    version: String = ""
) : BaseMessage(type, EVENT_TYPE_STATE, jwtToken, version) {
    companion object {
        const val EVENT_TYPE_STATE = "live_state"
    }
}
