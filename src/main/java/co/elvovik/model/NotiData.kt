package co.elvovik.model

import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.domain.models.TalkItem
import mm.c_2

/**
 * Every field has a default, so the object can be built when keys are absent; the -1 ids and the
 * empty contents mark "not present".
 */
data class NotiData(
    val cast: CastItem? = null,
    val talk: TalkItem? = null,
    val live: LiveItem? = null,
    var user: ShortUserProfile? = null,
    val bj: ShortUserProfile? = null,
    @c_2("vcomment")
    val voiceReply: VoiceReplyItem? = null,
    @c_2("tcomment")
    val textReply: TextReplyItem? = null,
    val comment: FanComment? = null,
    @c_2("fancomment")
    val fanComment: FanComment? = null,
    @c_2("billing")
    val billing: Billing? = null,
    val postId: Int = -1,
    val commentId: Int = -1,
    val replyId: Int = -1,
    val contents: String = ""
)
