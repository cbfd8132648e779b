/*
 * Applies feed, comment and reply deletions on the server and returns locally updated copies of
 * the affected models, so the caller can refresh its UI without refetching. Each result is emitted
 * only after the repository Completable finishes. If that call fails, the error propagates and no
 * updated model is emitted.
 */
package app.interaction

import app.repository.CastRepository
import app.api.PostApi
import app.api.TalkApi
import co.elvovik.core.model.feed.Comment
import co.elvovik.core.model.feed.Feed
import co.elvovik.core.model.feed.Post
import co.elvovik.domain.exceptions.SpoonException
import io.reactivex.Completable
import io.reactivex.Single

class FeedActions(
    private val castRepo: CastRepository,
    private val talkRepo: TalkApi,
    private val profileRepo: PostApi
) {

    companion object {
    }

    fun fetchPost(postId: Int): Completable {
        return profileRepo.deletePost(postId)
    }

    fun deleteFeed(
        feeds: List<Feed>,
        feed: Feed
    ): Single<List<Feed>> {
        val feedIndex = feeds.indexOfFirst { it.id == feed.id }
        // A feed missing from the list is returned as the unchanged list, with no server call
        // made.
        if (feedIndex == -1) {
            "[app][DeleteFeed] delete[${feed.contentType}] feed[${feed.id}] not found"
            return Single.just(feeds)
        }

        val newFeeds = feeds.toMutableList()
        newFeeds.removeAt(feedIndex)

        // The content type selects which repository call runs for the feed's contentId; any type
        // other than CAST or TALK goes to deletePost.
        return when (feed.contentType) {
            "CAST" -> castRepo.pinCast(feed.contentId)
            "TALK" -> talkRepo.deleteTalk(feed.contentId)
            else -> profileRepo.deletePost(feed.contentId)
        }.andThen(Single.just(newFeeds))
    }

    fun deleteComment(
        post: Post,
        comment: Comment?
    ): Single<Post> {
        if (comment == null) {
            return Single.error(SpoonException(100400, "Comment is null"))
        }

        // Removing a comment also removes its replies from the count: 10 comments, minus a comment
        // that has 3 replies, gives 6.
        val newPostWithCommentInfo = post.copy(
            commentCount = post.commentCount - comment.replyCount - 1,
        )

        return profileRepo.deleteComment(post.id, comment.commentId)
            .andThen(Single.just(newPostWithCommentInfo))
    }

    fun deleteReply(
        post: Post,
        comment: Comment?,
        replyId: Int
    ): Single<Pair<Post, Comment>> {
        if (comment == null) {
            return Single.error(SpoonException(100400, "Comment is null"))
        }

        val replies = comment.replies.toMutableList()
        replies.removeAll { it.id == replyId }

        // Both counts drop by exactly one, even when no reply in the list matched replyId.
        val newCommentWithReplyInfo = comment.copy(
            replyCount = comment.replyCount - 1,
            replies = replies
        )
        val newPostWithCommentInfo = post.copy(
            commentCount = post.commentCount - 1
        )

        return profileRepo.deleteReply(post.id, comment.commentId, replyId)
            .andThen(Single.just(Pair(newPostWithCommentInfo, newCommentWithReplyInfo)))
    }

}
