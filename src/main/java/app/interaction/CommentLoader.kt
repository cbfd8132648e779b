/*
 * Fetches one page of a post's comments or of a comment's replies, then looks up all their authors
 * in one getUsersMeta call and passes that metadata through SubscriptionUpdater.updateUserMetas
 * with the profile owner's id. Each entry is matched to its author by user id, and the list is
 * returned with the response's next offset.
 */
package app.interaction

import app.api.PostApi
import app.userlist.sponsor.SubscriptionUpdater
import co.elvovik.core.model.feed.Comment
import co.elvovik.core.model.feed.Reply
import io.reactivex.Single

class CommentLoader(
    private val profileRepo: PostApi,
    private val updateSubscribeInfo: SubscriptionUpdater
) {
    fun loadComments(
        postId: Int,
        profileOwnerId: Int,
        offset: Int? = null
    ): Single<Pair<List<Comment>, Int?>> =
        profileRepo.getComments(postId, offset).flatMap { commentResp ->
            val comments = commentResp.comments
            // An empty page makes no metadata calls and yields a null offset instead of the
            // response's offset.
            if (comments.isEmpty()) {
                Single.just(emptyList<Comment>() to null)
            } else {
                // joinToString uses its default ", " separator, so user ids 7 and 9 become "7, 9".
                // Repeated authors stay in the string.
                val followerIds = comments.joinToString { it.userId.toString() }
                profileRepo.getUsersMeta(followerIds)
                    .flatMap { userMetaList -> updateSubscribeInfo.updateUserMetas(profileOwnerId, userMetaList) }
                    .map { authors ->
                        val result = comments.map { comment ->
                            val author = authors.find { it.id == comment.userId }
                            // author is null when no metadata entry has the comment's userId.
                            // Comment.create receives that null.
                            Comment.create(comment, author)
                        }
                        result to commentResp.offset
                    }
            }
        }

    fun loadReplies(
        profileOwnerId: Int,
        postId: Int,
        commentId: Int,
        offset: Int?
    ): Single<Pair<List<Reply>, Int?>> =
        profileRepo.getReplies(postId, commentId, offset).flatMap { replyResp ->
            val replies = replyResp.comments
            if (replies.isEmpty()) {
                Single.just(emptyList<Reply>() to null)
            } else {
                val followerIds = replies.joinToString { it.userId.toString() }
                profileRepo.getUsersMeta(followerIds)
                    .flatMap { userMetaList -> updateSubscribeInfo.updateUserMetas(profileOwnerId, userMetaList) }
                    .map { authors ->
                        val result = replies.map { reply ->
                            val author = authors.find { it.id == reply.userId }
                            Reply.create(reply, author)
                        }.sortedBy { it.created }
                        // Replies are sorted by created in ascending order, while loadComments
                        // keeps the server's order.
                        result to replyResp.offset
                    }
            }
        }
}
