/*
 * Models a feed comment as an immutable value that joins the raw PostComment fields with author
 * display data from UserMeta. The factory leaves the reply state and profileOwnerNickname at their
 * defaults.
 */
package co.elvovik.core.model.feed

import co.elvovik.core.model.user.UserMeta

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
    val replies: List<Reply> = listOf(),
    val replyOffset: Int? = null,
    val profileOwnerNickname: String = "",
) {
    companion object {
        /**
         * Arguments are positional, so their order must match the constructor's first eleven
         * parameters. A null userMeta gives an empty nickname and profile URL, and false for both
         * flags.
         */
        fun create(rawComment: PostComment, userMeta: UserMeta?) : Comment {
            return Comment(
                rawComment.commentId,
                rawComment.userId,
                rawComment.replyCount,
                rawComment.contents,
                rawComment.created,
                rawComment.updated,
                rawComment.mentionedUserList,
                userMeta?.nickname ?: "",
                userMeta?.profileUrl ?: "",
                userMeta?.isSubscribed ?: false,
                userMeta?.isVerified ?: false
            )
        }
    }
}
