/*
 * Defines each kind of shareable content and how it builds its share message from a localized
 * string resource and the nickname.
 */
package share

import android.content.Context

import co.elvovik.R

sealed class ShareContent(private val key: String) {
    abstract fun buildMessage(context: Context): String

    /**
     * Each subtype passes a fixed key to the base class and formats its own string resource.
     */
    data class Live(val nickname: String) : ShareContent("live") {
        override fun buildMessage(context: Context): String = context.getString(R.string.share_live, nickname)
    }

    data class Cast(val nickname: String) : ShareContent("cast") {
        override fun buildMessage(context: Context): String = context.getString(R.string.share_cast, nickname)
    }

    data class Talk(val title: String?, val nickname: String) : ShareContent("talk") {
        override fun buildMessage(context: Context): String {
            // A null or blank title falls back to the nickname-only message; otherwise both
            // nickname and title fill the template, in that order.
            return if (title.isNullOrBlank()) {
                context.getString(R.string.share_talk_with_username, nickname)
            } else {
                context.getString(R.string.share_talk_with_title, nickname, title)
            }
        }
    }

    data class Profile(val nickname: String) : ShareContent("profile") {
        override fun buildMessage(context: Context): String = context.getString(R.string.share_profile, nickname)
    }

    data class Playlist(val nickname: String) : ShareContent("playlist") {
        override fun buildMessage(context: Context): String = context.getString(R.string.share_playlist, nickname)
    }
}
