/*
 * Voice reply request: created is sent under last_comment_time, and the target user id may be left
 * out.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class ReqVoiceReply(
    @SerializedName("voice_key")
    val voiceKey: String,
    val duration: Double,
    @SerializedName("last_comment_time")
    val created: String?,
    @SerializedName("to_user_id")
    val targetUserId: Int? = null,
)
