/*
 * Request to join a live's chat, with a retry count, reconnect flag, relay flag and blocked user
 * ids sent as block_ids; unlike the other messages it passes an empty event.
 */
package co.elvovik.chat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class JoinMessage(
    @SerializedName("live_id") var liveId: String = "",
    var retry: Int = 0,
    var reconnect: Boolean = false,
    @SerializedName("block_ids") var blockUsers: List<String>? = null,
    var isRelay: Boolean? = null,
    type: String,
    jwtToken: String? = null,
    version: String = ""
) : BaseMessage(type, "", jwtToken, version)
