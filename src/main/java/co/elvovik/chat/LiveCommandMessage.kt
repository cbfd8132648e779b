/*
 * Moderation command on a live, sent with event live_command; the nested BanDetail, empty by
 * default, holds the state and target, and user_id here is a nullable String rather than the Int
 * used elsewhere.
 */
package co.elvovik.chat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LiveCommandMessage(
    @SerializedName("live_id") var liveId: String = "",
    @SerializedName("user_id") var userId: String? = null,
    val detail: BanDetail = BanDetail(),
    type: String,
    jwtToken: String? = null,
    version: String = ""
) : BaseMessage(type, EVENT_TYPE_COMMAND, jwtToken, version) {

    companion object {
        const val EVENT_TYPE_COMMAND = "live_command"
    }
}
