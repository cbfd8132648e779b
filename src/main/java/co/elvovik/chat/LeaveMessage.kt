package co.elvovik.chat

import androidx.annotation.Keep
import mm.c_2

/**
 * Event is always live_leave; the caller supplies type, token and version.
 */
@Keep
class LeaveMessage(
    @c_2("live_id") var liveId: String = "",
    type: String,
    jwtToken: String? = null,
    version: String = ""
) : BaseMessage(type, EVENT_TYPE_LEAVE, jwtToken, version) {
    companion object {
        const val EVENT_TYPE_LEAVE = "live_leave"
    }
}
