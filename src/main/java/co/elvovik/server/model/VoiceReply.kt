/*
 * Voice reply; Gson reads created from last_comment_time and targetUserId from to_user_id.
 */
package co.elvovik.server.model

import com.google.gson.annotations.SerializedName

data class VoiceReply(
    @SerializedName("voice_key") val voiceKey: String,
    val duration: Double,
    @SerializedName("last_comment_time") val created: String?,
    @SerializedName("to_user_id") val targetUserId: Int? = null
)
