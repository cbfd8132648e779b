package co.elvovik.chat

import androidx.annotation.Keep
import mm.c_2

/**
 * userId is a String here, unlike the Int in the health, state and ranking messages.
 */
@Keep
class LiveCommandMessage(
    @c_2("live_id") var liveId: String = "",
    @c_2("user_id") var userId: String? = null,
    val detail: BanDetail = BanDetail(),
    type: String,
    jwtToken: String? = null,
    version: String = ""
) : BaseMessage(type, EVENT_TYPE_COMMAND, jwtToken, version) {

    companion object {
        const val EVENT_TYPE_COMMAND = "live_command"
    }
}
