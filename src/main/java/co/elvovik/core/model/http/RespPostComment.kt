/*
 * Carries one post's comments plus an offset, as an HTTP response.
 */
package co.elvovik.core.model.http

import androidx.annotation.Keep

import co.elvovik.core.model.feed.PostComment

@Keep
data class RespPostComment(
    val postId: Int = 0,
    val comments: List<PostComment> = emptyList(),
    val offset: Int = 0,
)
