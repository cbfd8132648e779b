package parser

import co.elvovik.domain.usecases.live.notice.model.NoticeLinkType
import co.elvovik.domain.usecases.live.notice.model.UrlTextInfo

/**
 * Finds the links in a live notice: "insta: name" and "twitter: name" become the account's page
 * under the type's base URL, and a web address stays as written. The text itself is returned
 * unchanged beside the links found in it; where two matches overlap, the earlier one wins.
 */
internal class NoticeTextParser {
    fun parse(text: String?): Pair<String, List<UrlTextInfo>> {
        val notice = text.orEmpty()
        val links = NoticeLinkType.values()
            .flatMap { type -> type.regex.findAll(notice).map { type to it }.toList() }
            .sortedBy { (_, match) -> match.range.first }
        val result = mutableListOf<UrlTextInfo>()
        for ((type, match) in links) {
            if (result.isNotEmpty() && match.range.first < result.last().endIdx) continue
            val url = when (type) {
                NoticeLinkType.WEB -> match.value
                else -> type.baseUrl + match.groupValues[3].removePrefix(":").trim()
            }
            result += UrlTextInfo(match.range.first, match.range.last + 1, url, type.title)
        }
        return notice to result
    }
}
