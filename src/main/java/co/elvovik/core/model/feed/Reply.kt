/*
 * Turns a raw PostComment plus optional UserMeta into a display-ready Reply. The comment supplies
 * the id, text, timestamps and mentions, and the metadata supplies the author's nickname, profile
 * URL and subscriber and verified flags.
 */
package co.elvovik.core.model.feed

import co.elvovik.core.model.user.UserMeta

data class Reply(
    val id: Int = 0,
    val userId: Int = 0,
    val contents: String = "",
    val created: String = "",
    val updated: String = "",
    val mentionedUserList: List<MentionedUser> = emptyList(),
    val userNickname: String = "",
    val userProfileUrl: String = "",
    val isSubscriber: Boolean = false,
    val isVerifiedUser: Boolean = false,
    val profileOwnerNickname: String = ""
) {
    companion object {
        /**
         * A null userMeta leaves the nickname and URL empty and both flags false. The create
         * function never sets profileOwnerNickname, so it keeps its empty default.
         */
        fun create(rawComment: PostComment, userMeta: UserMeta?) = Reply(
            id = rawComment.commentId,
            userId = rawComment.userId,
            contents = rawComment.contents,
            created = rawComment.created,
            updated = rawComment.updated,
            mentionedUserList = rawComment.mentionedUserList,
            userNickname = userMeta?.nickname ?: "",
            userProfileUrl = userMeta?.profileUrl ?: "",
            isSubscriber = userMeta?.isSubscribed ?: false,
            isVerifiedUser = userMeta?.isVerified ?: false
        )
    }
}
