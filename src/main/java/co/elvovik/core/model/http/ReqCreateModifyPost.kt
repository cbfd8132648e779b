/*
 * Body for creating or editing a post. Every field defaults to null, so callers fill in only what
 * they need.
 */
package co.elvovik.core.model.http

import androidx.annotation.Keep
import co.elvovik.core.model.feed.Media

@Keep
data class ReqCreateModifyPost(
    val targetUserId: Int? = null,
    val contents: String? = null,
    val media: List<Media>? = null,
    val visibleOption: String? = null,
    val type: String? = null
)
