/*
 * Ranking request for a live, sent with event live_ranklist; the private command field defaults to
 * top and can only be set through the constructor, and it is carried alongside the live and user
 * ids.
 */
package co.elvovik.chat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TopRankingMessage(
    @SerializedName("live_id") var liveId: String = "",
    @SerializedName("user_id") var userId: Int? = null,
    private val command: String = COMMAND_TOP_RANKING,
    type: String,
    jwtToken: String? = null,
    version: String = ""
) : BaseMessage(type, EVENT_TYPE_RANKING, jwtToken, version) {

    companion object {
        const val EVENT_TYPE_RANKING = "live_ranklist"
        const val COMMAND_TOP_RANKING = "top"
    }
}
