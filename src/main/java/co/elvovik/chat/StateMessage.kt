/*
 * State message for a live, sent with event live_state, carrying the live id and an optional
 * numeric user id along with the token and app version.
 */
package co.elvovik.chat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class StateMessage(
    @SerializedName("live_id") var liveId: String = "",
    @SerializedName("user_id") var userId: Int? = null,
    type: String,
    jwtToken: String? = null,
    version: String = ""
) : BaseMessage(type, EVENT_TYPE_STATE, jwtToken, version) {
    companion object {
        const val EVENT_TYPE_STATE = "live_state"
    }
}
