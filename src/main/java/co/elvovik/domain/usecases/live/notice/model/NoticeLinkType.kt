/*
 * Pairs each notice link kind with a title, a matching pattern and a URL prefix, which is empty
 * for WEB.
 */
package co.elvovik.domain.usecases.live.notice.model

internal enum class NoticeLinkType(val title: String, val regex: Regex, val baseUrl: String = "") {
    INSTAGRAM("insta", Regex("(insta|instagram)(\\s*:(.\\S*))(\\w*)"), "https://www.instagram.com/"),
    TWITTER("twitter", Regex("(twitter)(\\s*:\\s*)(\\w*)"), "https://www.twitter.com/"),
    WEB("web", Regex("(https?://)[^\\s$.?#].[^\\s]*", RegexOption.MULTILINE)),
}
