/*
 * Request body carrying only the text contents of a post comment.
 */
package co.elvovik.core.model.http

import androidx.annotation.Keep

@Keep
data class ReqCreateModifyPostComment(
    val contents: String = ""
)
