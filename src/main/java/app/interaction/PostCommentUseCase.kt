package app.interaction

import account.manager.AuthManager
import account.manager.FollowUsecase
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.api.PostApi
import app.userlist.sponsor.SubscriptionUpdater
import co.elvovik.core.model.feed.Comment
import co.elvovik.core.model.feed.MentionedUser
import co.elvovik.core.model.feed.PostComment
import co.elvovik.core.model.feed.Reply
import co.elvovik.core.model.http.ReqCreateModifyPostComment
import co.elvovik.core.model.user.UserMeta
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.domain.usecases.profile.exception.NotFollowingException
import co.elvovik.user.TrackLocation
import io.reactivex.Single

class PostCommentUseCase(
    private val profileRepo: PostApi,
    private val updateSubscribeInfo: SubscriptionUpdater,
    private val followUsecase: FollowUsecase,
    private val authManager: AuthManager,
) {

    /**
     * Picks one of three paths: follow first and then comment, comment directly on one's own
     * profile, or comment only if already following. The returned Comment carries author metadata
     * resolved after saving.
     */
    fun writeComment(
        type: String,
        postId: Int,
        contents: String,
        mentions: List<Pair<Int, String>>,
        profileOwnerId: Int,
        becomeFan: Boolean,
    ): Single<Comment> {
        return if (becomeFan) {
            // The follow must succeed before the comment is created; if it fails, no comment is
            // saved.
            followUsecase.followProfile(profileOwnerId, TrackLocation.PROFILE)
                .flatMap { profileOwner ->
                    createComment(type, postId, contents, mentions, profileOwnerId)
                        .map {
                            // The follow result supplies the owner's nickname, and a null nickname
                            // becomes an empty string.
                            it.copy(profileOwnerNickname = profileOwner.nickname ?: "")
                        }
                }
        } else if (profileOwnerId == authManager.getUserId()) {
            createComment(type, postId, contents, mentions, profileOwnerId)
        } else {
            followUsecase.isFollowing(profileOwnerId).flatMap {
                if (it) {
                    createComment(type, postId, contents, mentions, profileOwnerId)
                } else {
                    // No request is made to save the comment when the user is not following.
                    // Subscribers receive NotFollowingException carrying the owner id.
                    Single.error(NotFollowingException("Not following: $profileOwnerId"))
                }
            }
        }
    }

    /**
     * Saves the comment and builds a Comment from the saved PostComment by looking up its author.
     * Analytics are logged only once the whole chain succeeds.
     */
    private fun createComment(
        type: String,
        postId: Int,
        comment: String,
        mentions: List<Pair<Int, String>>,
        profileOwnerId: Int,
    ): Single<Comment> {
        // Only the contents field is sent, with mentions already turned into id tokens.
        return profileRepo.saveComment(postId, ReqCreateModifyPostComment(contents = applyMentions(comment, mentions)))
            .flatMap {
                resolveCommentUsers(profileOwnerId, it)
            }
            .doOnSuccess {
                logCommentEvent(type, it)
            }
    }

    /**
     * Uses the same three-way gating as writeComment, but produces a Reply. A null reply means the
     * target is the comment itself; a non-null reply means the target is that reply.
     */
    fun replyToComment(
        type: String,
        postId: Int,
        comment: Comment,
        reply: Reply?,
        contents: String,
        profileOwnerId: Int,
        mentions: List<Pair<Int, String>>,
        becomeFan: Boolean,
    ): Single<Reply> {
        return if (becomeFan) {
            followUsecase.followProfile(profileOwnerId, TrackLocation.PROFILE)
                .flatMap { profileOwner ->
                    createReply(type, postId, comment, reply, contents, profileOwnerId, mentions)
                        .map {
                            it.copy(profileOwnerNickname = profileOwner.nickname ?: "")
                        }
                }
        } else if (profileOwnerId == authManager.getUserId()) {
            createReply(type, postId, comment, reply, contents, profileOwnerId, mentions)
        } else {
            followUsecase.isFollowing(profileOwnerId).flatMap {
                if (it) {
                    createReply(type, postId, comment, reply, contents, profileOwnerId, mentions)
                } else {
                    Single.error(NotFollowingException("Not following: $profileOwnerId"))
                }
            }
        }
    }

    /**
     * loc is passed to the analytics event as its location. The reply is always saved under
     * comment.commentId, even when it answers another reply.
     */
    private fun createReply(
        loc: String,
        postId: Int,
        comment: Comment,
        reply: Reply?,
        contents: String,
        profileOwnerId: Int,
        mentions: List<Pair<Int, String>>,
    ): Single<Reply> {
        // Mentions already stored on the target comment or reply are also turned into tokens, so
        // nicknames quoted from the parent become ids as well.
        val replaceMentions = if (reply == null) {
            // replyToComment
            applyMentionsToComment(comment, contents, mentions)
        } else {
            // replyToReply
            applyMentionsToReply(reply, contents, mentions)
        }
        return profileRepo.saveReply(
            postId = postId,
            commentId = comment.commentId,
            request = ReqCreateModifyPostComment(
                contents = replaceMentions,
            ),
        ).flatMap {
            resolveReplyUsers(profileOwnerId, it)
        }.doOnSuccess { reply: Reply ->
            logReplyEvent(loc, comment, reply)
        }
    }

    /**
     * Returns contents unchanged when the comment is null or has a blank userNickname, so no
     * mention is replaced in that case.
     */
    private fun applyMentionsToComment(comment: Comment?, contents: String, mentions: List<Pair<Int, String>>): String {
        var replaceMentions = contents
        if (comment != null && !comment.userNickname.isNullOrBlank()) {
            // Longest nicknames go first so a shorter one that is a prefix does not break a longer
            // one. With (5,"ann") and (7,"anna"), "@anna hi" becomes "@{[7]} hi"; replacing "ann"
            // first would give "@{[5]}a hi".
            mentions.sortedByDescending { it.second.length }.forEach {
                replaceMentions = replaceMentions.replace("@${it.second}", "@{[${it.first}]}")
            }
            // The comment's existing mentions are replaced after the new ones and in list order,
            // not sorted by length.
            comment.mentionedUserList.forEach { (id, nickname) ->
                replaceMentions = replaceMentions.replace("@$nickname", "@{[$id]}")
            }
        }
        return replaceMentions
    }

    /**
     * Works like applyMentionsToComment, but the gate and the stored mentions come from the reply.
     */
    private fun applyMentionsToReply(reply: Reply?, contents: String, mentions: List<Pair<Int, String>>): String {
        var replaceMentions = contents
        if (reply != null && !reply.userNickname.isNullOrBlank()) {
            mentions.sortedByDescending { it.second.length }.forEach {
                replaceMentions = replaceMentions.replace("@${it.second}", "@{[${it.first}]}")
            }
            reply.mentionedUserList.forEach { (id, nickname) ->
                replaceMentions = replaceMentions.replace("@$nickname", "@{[$id]}")
            }
        }
        return replaceMentions
    }

    /**
     * Used for new top-level comments. It applies only the passed mentions, with no check on an
     * author nickname.
     */
    private fun applyMentions(comment: String, mentions: List<Pair<Int, String>>): String {
        if (mentions.isEmpty()) return comment
        var replaceMentions = comment
        mentions.sortedByDescending { it.second.length }.forEach {
            replaceMentions = replaceMentions.replace("@${it.second}", "@{[${it.first}]}")
        }
        return replaceMentions
    }

    /**
     * Fetches metadata for the comment's author alone, passing the id as a string. The list then
     * goes through updateUserMetas with the profile owner id before the author is matched by id.
     */
    private fun resolveCommentUsers(
        profileOwnerId: Int,
        comment: PostComment,
    ): Single<Comment> {
        return profileRepo.getUsersMeta(comment.userId.toString())
            .flatMap {
                updateSubscribeInfo.updateUserMetas(profileOwnerId, it)
            }
            .map { userList: List<UserMeta> ->
                val userMeta: UserMeta? = userList.firstOrNull { it.id == comment.userId }
                // If no meta matches the author, nickname and profile URL become empty strings and
                // both flags become false. replyCount, timestamps and mentions are copied from the
                // saved comment.
                Comment(
                    commentId = comment.commentId,
                    userId = comment.userId,
                    replyCount = comment.replyCount,
                    contents = comment.contents,
                    created = comment.created,
                    updated = comment.updated,
                    mentionedUserList = comment.mentionedUserList,
                    userNickname = userMeta?.nickname ?: "",
                    userProfileUrl = userMeta?.profileUrl ?: "",
                    isSubscriber = userMeta?.isSubscribed ?: false,
                    isVerifiedUser = userMeta?.isVerified ?: false,
                )
            }
    }

    /**
     * Mirrors resolveCommentUsers for replies. The saved PostComment's commentId becomes the
     * Reply's id.
     */
    private fun resolveReplyUsers(
        profileOwnerId: Int,
        reply: PostComment,
    ): Single<Reply> {
        return profileRepo.getUsersMeta(reply.userId.toString())
            .flatMap {
                updateSubscribeInfo.updateUserMetas(profileOwnerId, it)
            }
            .map { userList: List<UserMeta> ->
                val userMeta = userList.firstOrNull { it.id == reply.userId }
                Reply(
                    id = reply.commentId,
                    userId = reply.userId,
                    contents = reply.contents,
                    created = reply.created,
                    updated = reply.updated,
                    mentionedUserList = reply.mentionedUserList,
                    userNickname = userMeta?.nickname ?: "",
                    userProfileUrl = userMeta?.profileUrl ?: "",
                    isSubscriber = userMeta?.isSubscribed ?: false,
                    isVerifiedUser = userMeta?.isVerified ?: false,
                )
            }
    }

    /**
     * Builds the edited Comment locally and emits it only after the edit request completes; an
     * error from that request is passed on instead.
     */
    fun editComment(
        postId: Int,
        editComment: Comment?,
        contents: String,
        mentions: List<Pair<Int, String>>,
    ): Single<Comment> {
        // A null comment fails at once with SpoonException and makes no request.
        return if (editComment == null) {
            Single.error(SpoonException(100400, "Comment is null"))
        } else {
            val replaceMentions = applyMentionsToComment(editComment, contents, mentions)
            // New mentions are appended after the existing ones without removing duplicates.
            val updatedMentionedUserList = mutableListOf<MentionedUser>().apply {
                addAll(editComment.mentionedUserList)
                addAll(mentions.map { MentionedUser(it.first, it.second) })
            }
            val updatedComment = editComment.copy(
                contents = replaceMentions,
                mentionedUserList = updatedMentionedUserList,
            )
            // andThen makes the edited comment wait for the request to finish.
            profileRepo.editComment(
                postId = postId,
                commentId = editComment.commentId,
                request = ReqCreateModifyPostComment(contents = replaceMentions),
            ).andThen(Single.just(updatedComment))
        }
    }

    /**
     * Returns the parent Comment with the edited reply swapped into its replies list, not the
     * Reply alone.
     */
    fun editReply(
        postId: Int,
        comment: Comment,
        editReply: Reply?,
        contents: String,
        mentions: List<Pair<Int, String>>,
    ): Single<Comment> {
        return if (editReply == null) {
            Single.error(SpoonException(100400, "Reply is null"))
        } else {
            val replaceMentions = applyMentionsToReply(editReply, contents, mentions)
            // The replies are copied into a new list, so the caller's comment is not changed.
            val updatedReplies = comment.replies.toMutableList()
            val replyIndex = updatedReplies.indexOfFirst { it.id == editReply.id }
            val updatedMentionedUserList = mutableListOf<MentionedUser>().apply {
                addAll(editReply.mentionedUserList)
                addAll(mentions.map { MentionedUser(it.first, it.second) })
            }
            val updatedReply = editReply.copy(
                contents = replaceMentions,
                mentionedUserList = updatedMentionedUserList,
            )
            // If the reply id is not in comment.replies, the list stays as it was, but the edit
            // request is still sent with the new contents.
            if (replyIndex != -1) {
                updatedReplies[replyIndex] = updatedReply
            }
            val updatedComment = comment.copy(replies = updatedReplies)
            // The request addresses the reply by both the parent comment id and the reply id.
            profileRepo.editReply(
                postId = postId,
                commentId = comment.commentId,
                replyId = editReply.id,
                request = ReqCreateModifyPostComment(contents = replaceMentions),
            ).andThen(Single.just(updatedComment))
        }
    }

    /**
     * Sends a "post_comment" event to Amplitude with the lowercased location, type "comment" and
     * the comment id as strings.
     */
    private fun logCommentEvent(type: String, comment: Comment) {
        val paramMap = mutableMapOf<String, String>()
        paramMap["location"] = type.lowercase()
        paramMap["type"] = "comment"
        paramMap["comment_id"] = comment.commentId.toString()

        AnalyticsManager.trackEvent(
            "post_comment",
            paramMap,
            AnalyticsProvider.AMPLITUDE,
        )
    }

    /**
     * Uses the same event name as comment logging, with type "reply" and the parent comment's id,
     * not the reply's.
     */
    private fun logReplyEvent(type: String, comment: Comment, reply: Reply?) {
        val paramMap = mutableMapOf<String, String>()
        paramMap["location"] = type.lowercase()
        paramMap["type"] = "reply"
        paramMap["comment_id"] = comment.commentId.toString()
        AnalyticsManager.trackEvent(
            "post_comment",
            paramMap,
            AnalyticsProvider.AMPLITUDE,
        )
    }
}
