/*
 * Pairs each social network with a numeric code and an address fragment; NULL uses code -1.
 */
package co.elvovik.core.model.sns

enum class SnsLinkType(val typeCode: Int, val url: String) {
    NULL(-1, "null"),
    FACEBOOK(0, "facebook.com/"),
    TWITTER(1, "twitter.com/"),
    INSTAGRAM(2, "instagram.com/"),
    SNAPCHAT(3, "snapchat.com/add/"),
    YOUTUBE(4, "youtube.com/"),
    TIKTOK(5, "tiktok.com/@"),
    DISCORD(6, "discord.gg/");
}
