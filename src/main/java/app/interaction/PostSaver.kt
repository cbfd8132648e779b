package app.interaction

import android.net.Uri
import co.elvovik.core.model.feed.Post
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Saves a post on a profile board and changes who can see it; SavePostUseCase does the work.
 */
interface PostSaver {
    fun save(
        post: Post?,
        targetUserId: Int,
        contents: String,
        imgUri: Uri?,
        visibleOption: String,
        type: String,
        becomeFan: Boolean,
        deleteImg: Boolean = false
    ): Single<Post>

    fun changeVisibleOption(postId: Int, visibleOption: String): Completable
}
