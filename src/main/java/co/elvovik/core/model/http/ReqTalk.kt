/*
 * Request body for a titled text post with an optional image key and tags.
 */
package co.elvovik.core.model.http

data class ReqTalk(
    val title: String,
    val img_key: String? = null,
    val text: String,
    val tags: List<String>? = null,
    val is_private: Boolean = false,
    val is_composited: Boolean = false
)
