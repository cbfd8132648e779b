/*
 * Builds a post's profile route and maps its visibility option to a string resource.
 */
package app.feed2

import co.elvovik.R
import co.elvovik.core.model.feed.Post

fun Post.postPath() = "profile/$targetUserId/posts/$id"

fun Post.visibleOptionResId(): Int =
    when (visibleOption) {
        "ONLYFAN" -> R.string.only_fan
        "ONLYME" -> R.string.only_me
        else -> R.string.all_visible
    }
