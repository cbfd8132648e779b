/*
 * Holds one profile comment as an immutable value, built by merging a raw PostComment with the
 * author's optional UserMeta, plus reply state that starts empty.
 */
package co.elvovik.domain.models.profile

import androidx.annotation.Keep

import co.elvovik.data.sources.remote.api.models.feed.MentionedUser
import co.elvovik.data.sources.remote.api.models.feed.PostComment
import co.elvovik.server.model.UserMeta

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class Comment(
    val commentId: Int = 0,
    val userId: Int = 0,
    val replyCount: Int = 0,
    val contents: String = "",
    val created: String = "",
    val updated: String = "",
    val mentionedUserList: List<MentionedUser> = emptyList(),
    val userNickname: String = "",
    val userProfileUrl: String = "",
    val isSubscriber: Boolean = false,
    val isVerifiedUser: Boolean = false,
    val isShowingReplies: Boolean = false,
    val replies: List<Reply> = emptyList(),
    val replyOffset: Int? = null,
    val profileOwnerNickname: String = "",
) {
    companion object {
        /**
         * Copies the id, counts, text, timestamps and mentions straight from the raw comment.
         * Nickname, profile URL, subscription and verification come from userMeta and fall back to
         * empty strings and false when it is null. isShowingReplies, replies, replyOffset and
         * profileOwnerNickname stay at their defaults.
         */
        fun create(
            rawComment: PostComment,
            userMeta: UserMeta?,
        ) = Comment(
            commentId = rawComment.commentId,
            userId = rawComment.userId,
            replyCount = rawComment.replyCount,
            contents = rawComment.contents,
            created = rawComment.created,
            updated = rawComment.updated,
            mentionedUserList = rawComment.mentionedUserList,
            userNickname = userMeta?.nickname ?: "",
            userProfileUrl = userMeta?.profileUrl ?: "",
            isSubscriber = userMeta?.isSubscribed ?: false,
            isVerifiedUser = userMeta?.isVerified ?: false,
        )
    }
}
