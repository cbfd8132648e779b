/*
 * Holds a found link's text span, its URL and its kind.
 */
package co.elvovik.domain.usecases.live.notice.model

internal data class UrlTextInfo(
    val startIdx: Int,
    val endIdx: Int,
    val url: String,
    val type: String,
)
