/*
 * Leave request for one live; the event is always live_leave and the live id is serialized as
 * live_id.
 */
package co.elvovik.chat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LeaveMessage(
    @SerializedName("live_id") var liveId: String = "",
    type: String,
    jwtToken: String? = null,
    version: String = ""
) : BaseMessage(type, EVENT_TYPE_LEAVE, jwtToken, version) {
    companion object {
        const val EVENT_TYPE_LEAVE = "live_leave"
    }
}
