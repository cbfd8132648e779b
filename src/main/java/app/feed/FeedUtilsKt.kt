/*
 * Helpers that turn a feed's content type into a label resource and a like/share flag, and that
 * complete image paths with the CDN base.
 */
package app.feed

import account.manager.ServerUrls
import androidx.annotation.StringRes
import co.elvovik.core.model.feed.Feed
import validation.EmailValidator

@StringRes
fun contentTypeTextRes(feed: Feed): Int {
    // Only "CAST" gets its own label; "TALK" and any other value share created_talk.
    return when (feed.contentType) {
        "CAST" -> co.elvovik.R.string.common_cast
        "TALK" -> co.elvovik.R.string.created_talk
        else -> co.elvovik.R.string.created_talk
    }
}

fun showLikeAndShare(feed: Feed): Boolean {
    // Only "TALK" hides like and share.
    return when (feed.contentType) {
        "TALK" -> false
        else -> true
    }
}

// The same two checks in the call form the feed adapter uses.
@StringRes
@JvmName("contentTypeTextResOf")
fun Feed.contentTypeTextRes(): Int = contentTypeTextRes(this)

@JvmName("showLikeAndShareOf")
fun Feed.showLikeAndShare(): Boolean = showLikeAndShare(this)

fun String.toCdnImgUrl(): String {
    // Valid URLs pass unchanged; otherwise the CDN base is prefixed, so "img/a.png" becomes cdnUrl
    // + "img/a.png".
    return if (EmailValidator.isValidUrl(this@toCdnImgUrl)) this@toCdnImgUrl else ServerUrls.cdnUrl + this@toCdnImgUrl
}
