/*
 * Carries the optional content a notification points to, with Gson key names for the voice reply,
 * text reply, fan comment and billing fields.
 */
package co.elvovik.model

import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.TalkItem
import com.google.gson.annotations.SerializedName

data class NotiData(
    val cast: CastItem? = null,
    val talk: TalkItem? = null,
    val live: LiveItem? = null,
    var user: ShortUserProfile? = null,
    val bj: ShortUserProfile? = null,
    @SerializedName("vcomment")
    val voiceReply: VoiceReplyItem? = null,
    @SerializedName("tcomment")
    val textReply: TextReplyItem? = null,
    val comment: FanComment? = null,
    @SerializedName("fancomment")
    val fanComment: FanComment? = null,
    @SerializedName("billing")
    val billing: Billing? = null,
    val postId: Int = -1,
    val commentId: Int = -1,
    val replyId: Int = -1,
    val contents: String = ""
)
