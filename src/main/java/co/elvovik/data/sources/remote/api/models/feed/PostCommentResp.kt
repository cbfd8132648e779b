/*
 * Comments for one post together with an offset value that defaults to zero.
 */
package co.elvovik.data.sources.remote.api.models.feed

import androidx.annotation.Keep

@Keep
data class PostCommentResp(
    val postId: Int = 0,
    val comments: List<PostComment> = emptyList(),
    val offset: Int = 0,
)
