package co.elvovik.core.model.http

import mm.c_2

/**
 * voiceKey, duration and created have no defaults; only targetUserId may be omitted.
 */
data class ReqVoiceReply(
    @c_2("voice_key")
    val voiceKey: String,
    val duration: Double,
    @c_2("last_comment_time")
    val created: String?,
    @c_2("to_user_id")
    val targetUserId: Int? = null,
)
