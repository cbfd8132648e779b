/*
 * Maps each social link type to the icon drawable shown for it; any type without its own case
 * falls back to R.drawable.oval_gray5.
 */
package co.elvovik.user.mapper

import co.elvovik.R
import co.elvovik.core.model.sns.SnsLinkType

fun SnsLinkType.getImgRes(): Int {
    return when (this) {
        SnsLinkType.FACEBOOK -> R.drawable.img_sns_facebook_40
        SnsLinkType.TWITTER -> R.drawable.img_sns_twitter_40
        SnsLinkType.INSTAGRAM -> R.drawable.img_sns_instagram_40
        SnsLinkType.SNAPCHAT -> R.drawable.img_sns_snapchat_40
        SnsLinkType.YOUTUBE -> R.drawable.img_sns_youtube_40
        SnsLinkType.TIKTOK -> R.drawable.img_sns_tiktok_40
        SnsLinkType.DISCORD -> R.drawable.img_sns_discord_40
        else -> R.drawable.oval_gray5
    }
}
