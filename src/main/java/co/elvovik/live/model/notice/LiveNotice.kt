/*
 * Notice text plus the link spans found in it; both default to empty.
 */
package co.elvovik.live.model.notice

data class LiveNotice(val notice: String = "", val urlTextInfos: List<UrlTextInfo> = emptyList())
