/*
 * Lists SNS sites, each with an integer code, a URL prefix without scheme and an icon drawable.
 */
package co.elvovik.domain.models.item

import androidx.annotation.DrawableRes
import co.elvovik.R

enum class SnsLinkType(
    val typeCode: Int,
    val url: String,
    @DrawableRes val imgResource_40: Int,
) {
    /**
     * NULL uses code -1 and a gray circle, outside the codes 0 to 6 that the real sites use.
     */
    NULL(-1, "null", R.drawable.com_circle_gray5),
    FACEBOOK(0, "facebook.com/", R.drawable.img_sns_facebook_40),
    TWITTER(1, "twitter.com/", R.drawable.img_sns_twitter_40),
    INSTAGRAM(2, "instagram.com/", R.drawable.img_sns_instagram_40),
    SNAPCHAT(3, "snapchat.com/add/", R.drawable.img_sns_snapchat_40),
    YOUTUBE(4, "youtube.com/", R.drawable.img_sns_youtube_40),
    TIKTOK(5, "tiktok.com/@", R.drawable.img_sns_tiktok_40),
    DISCORD(6, "discord.gg/", R.drawable.img_sns_discord_40),
}
