/*
 * Request body for creating or modifying a post, where every field is nullable and defaults to
 * null.
 */
package co.elvovik.data.sources.remote.api.models.feed

import androidx.annotation.Keep

@Keep
data class CreateModifyPostReq(
    val targetUserId: Int? = null,
    val contents: String? = null,
    val media: List<Media>? = null,
    val visibleOption: String? = null,
    val type: String? = null,
)
