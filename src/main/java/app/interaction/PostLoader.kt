/*
 * Loads one post by id, then makes a second getUsersMeta request keyed by the post's userId to
 * resolve the author's nickname and profile URL for toPost.
 */
package app.interaction

import app.api.PostApi
import co.elvovik.core.model.feed.Feed
import co.elvovik.core.model.feed.Post
import io.reactivex.Single

class PostLoader(private val profileRepo: PostApi) {

    fun loadPost(postId: Int): Single<Post> =
        profileRepo.getPost(postId).flatMap { post ->
            profileRepo.getUsersMeta(post.userId.toString()).map { author ->
                val user = author.getOrNull(0)
                // Only the first metadata entry is used. If there is none, both fields become
                // empty strings.
                post.toPost(user?.nickname ?: "", user?.profileUrl ?: "")
            }
        }

    fun loadFeedPost(feed: Feed): Single<Post> =
        profileRepo.getPost(feed.contentId).flatMap { post ->
            profileRepo.getUsersMeta(post.userId.toString()).map { author ->
                val user = author.getOrNull(0)
                // Falls back to the feed's author data only when no user meta was found
                val authorName = user?.nickname ?: feed.authorNickname
                // A found user whose profileUrl is null gets "", not the feed's URL.
                val authorProfileUrl = if (user == null) feed.authorProfileUrl else user.profileUrl ?: ""
                post.toPost(authorName, authorProfileUrl)
            }
        }
}
