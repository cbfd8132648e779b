package co.elvovik.chat

import androidx.annotation.Keep
import mm.c_2

/**
 * Unlike the other messages, event is passed empty; the nullable options default to null.
 */
@Keep
class JoinMessage(
    @c_2("live_id") var liveId: String = "",
    var retry: Int = 0,
    var reconnect: Boolean = false,
    @c_2("block_ids") var blockUsers: List<String>? = null,
    var isRelay: Boolean? = null,
    type: String,
    jwtToken: String? = null,
    version: String = ""
) : BaseMessage(type, "", jwtToken, version)
