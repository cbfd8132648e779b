package co.elvovik.domain.models

import com.google.gson.annotations.SerializedName

/**
 * 보이스 코멘트
 */
data class VoiceComment(
    val id: Long = 0,
    val author: Author? = null,
    @SerializedName("to_user")
    val toUser: Any? = null,
    @SerializedName("voice_url")
    val voiceUrl: String = "",
    val reporters: List<Int> = listOf(),
    val duration: Float = 0F,
    val created: String = "",
    @SerializedName("is_like")
    val isLike: Boolean = false,
    @SerializedName("like_count")
    val likeCount: Int = 0
)
