/*
 * Gson model of one top-five talk, mapping snake_case JSON keys onto camelCase properties; every
 * property has a default, so it can be built with no arguments, and author and expired are the
 * only nullable fields.
 */
package co.elvovik.domain.models

import com.google.gson.annotations.SerializedName

data class Top5TalkData(
    val id: Long = 0,
    val author: Author? = null,
    val title: String = "",
    val text: String = "",
    @SerializedName("img_url") val imgUrl: String = "",
    @SerializedName("member_count") val memberCount: Int = 0,
    @SerializedName("voice_comment_count") val voiceCommentCount: Int = 0,
    @SerializedName("like_count") val likeCount: Int = 0,
    val reporters: List<Int> = emptyList(),
    @SerializedName("talk_type") val talkType: Int = 0,
    val expired: String? = null,
    val created: String = "",
    val score: Int = 0,
    @SerializedName("is_composited") val isComposited: Boolean = false,
    @SerializedName("top_five_voice_comment") val topFiveVoiceComment: List<VoiceComment> = emptyList()
)
