package app.feed2

import co.elvovik.R
import co.elvovik.core.model.feed.Feed

// Posts are addressed under the owner's profile, other content types by their own type.
fun Feed.buildContentPath(profileOwnerId: Int) =
    when (contentType) {
        "POST" -> "profile/$profileOwnerId/posts/$contentId"
        else -> "${contentType.lowercase()}/$contentId"
    }

fun Feed.visibleOptionResId(): Int {
    // Only these two exact, case-sensitive strings map to restricted labels; every other value
    // shows the all-visible label.
    return when (visibleOption) {
        "ONLYFAN" -> R.string.only_fan
        "ONLYME" -> R.string.only_me
        else -> R.string.all_visible
    }
}
