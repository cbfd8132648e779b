/*
 * Swing message for a live with event live_swing; its default payload names the youtube event with
 * no body, and its token defaults to an empty string rather than null.
 */
package co.elvovik.chat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class YoutubeMessage(
    type: String,
    @SerializedName("live_id") var liveId: String = "",
    token: String? = "",
    var payload: SwingPayload = SwingPayload(EVENT_TYPE_YOUTUBE),
    version: String = ""
) : BaseMessage(type, EVENT_TYPE_SWING, token, version) {
    companion object {
        const val EVENT_TYPE_YOUTUBE = "youtube"
        const val EVENT_TYPE_SWING = "live_swing"
    }
}
