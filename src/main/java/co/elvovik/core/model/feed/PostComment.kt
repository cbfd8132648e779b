/*
 * Holds one post comment and its mentioned users; @Keep stops shrinking tools from removing or
 * renaming it.
 */
package co.elvovik.core.model.feed

import androidx.annotation.Keep

@Keep
data class PostComment(
    val commentId: Int = 0,
    val userId: Int = 0,
    val replyCount: Int = 0,
    val contents: String = "",
    val created: String = "",
    val updated: String = "",
    val mentionedUserList: List<MentionedUser> = listOf()
)
