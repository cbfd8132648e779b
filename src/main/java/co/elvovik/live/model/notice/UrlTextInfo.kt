/*
 * A link's start and end offsets in the notice text, its URL and its type label.
 */
package co.elvovik.live.model.notice

data class UrlTextInfo(val startIdx: Int, val endIdx: Int, val url: String, val type: String)
