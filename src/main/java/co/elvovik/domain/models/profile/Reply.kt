/*
 * Reply is a post comment flattened into one value: fields from the raw PostComment plus author
 * details from an optional UserMeta, all with non-null defaults.
 */
package co.elvovik.domain.models.profile

import co.elvovik.data.sources.remote.api.models.feed.MentionedUser
import co.elvovik.data.sources.remote.api.models.feed.PostComment
import co.elvovik.server.model.UserMeta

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
         * commentId becomes id. When userMeta is null, the nickname and profile URL become empty
         * strings and both flags become false. profileOwnerNickname is not set, so it stays empty.
         */
        fun create(rawComment: PostComment, userMeta: UserMeta?): Reply {
            return Reply(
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
}
