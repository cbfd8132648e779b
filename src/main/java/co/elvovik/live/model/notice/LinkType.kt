/*
 * Kinds of links found in notice text, each with a label, a matching regex and, for social
 * handles, a profile base URL.
 */
package co.elvovik.live.model.notice

enum class LinkType(val title: String, val regex: Regex, val baseUrl: String = "") {
    INSTAGRAM("insta", "(insta|instagram)(\\s*:(.\\S*))(\\w*)".toRegex(), "https://www.instagram.com/"),
    TWITTER("twitter", "(twitter)(\\s*:\\s*)(\\w*)".toRegex(), "https://www.twitter.com/"),
    WEB("web", "(https?://)[^\\s$.?#].[^\\s]*".toRegex(RegexOption.MULTILINE))
}
