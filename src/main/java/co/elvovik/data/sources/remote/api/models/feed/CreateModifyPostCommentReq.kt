/*
 * Request body that carries only comment text, which defaults to empty.
 */
package co.elvovik.data.sources.remote.api.models.feed

import androidx.annotation.Keep

@Keep
data class CreateModifyPostCommentReq(
    val contents: String = "",
)
