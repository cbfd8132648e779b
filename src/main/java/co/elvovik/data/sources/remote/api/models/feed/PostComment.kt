/*
 * One comment with its author id, reply count, text, created and updated strings and mentioned
 * users, each with a default.
 */
package co.elvovik.data.sources.remote.api.models.feed

import androidx.annotation.Keep

@Keep
data class PostComment(
    val commentId: Int = 0,
    val userId: Int = 0,
    val replyCount: Int = 0,
    val contents: String = "",
    val created: String = "",
    val updated: String = "",
    val mentionedUserList: List<MentionedUser> = listOf(),
)
