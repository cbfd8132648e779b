/*
 * Maps each live sort option's position on screen to the index the server uses, its title
 * resources and its Amplitude value. The companion lookups search all entries by position.
 */
package co.elvovik.live

import android.content.Context
import co.elvovik.R

/**
 * The position and the serverIndex differ. For example, REALTIME_HOT is at position 0 but is sent
 * as server index 4.
 */
enum class LiveSortType(
    val position: Int,
    val serverIndex: Int,
    val emojiResId: Int?,
    val nameId: Int,
    val amplitudeProperty: String
) {
    REALTIME_HOT(0, 4, R.string.emoji_filter_sort_realtime_hot, R.string.common_sort_realtime_hot, "realtimehot"),
    POPULAR(1, 0, R.string.emoji_filter_sort_popular, R.string.common_sort_popular, "trending"),
    PEOPLE(2, 2, R.string.emoji_filter_sort_listenrs, R.string.common_sort_people, "listener"),
    TIME(3, 3, R.string.emoji_filter_sort_latest, R.string.common_sort_time, "new");

    fun getTitleWithEmoji(context: Context): String {
        // All four entries set an emoji, so the plain-name branch is used only if an entry has a
        // null emojiResId.
        return if (emojiResId == null) {
            context.getString(nameId)
        } else {
            context.getString(emojiResId) + SPACE + context.getString(nameId)
        }
    }

    companion object {
        private const val SPACE = " "

        @JvmStatic
        fun getServerIndex(position: Int): Int? {
            // Returns null when no entry has this position.
            return values().find { it.position == position }?.serverIndex
        }

        @JvmStatic
        fun getTitle(position: Int?, context: Context): String {
            // A null or unmatched position falls back to the generic sort-type label.
            return values().find { position == it.position }?.getTitleWithEmoji(context)
                ?: context.getString(R.string.live_sort_type)
        }

        fun getAmplitudeProperty(position: Int?): String? {
            return values().find { position == it.position }?.amplitudeProperty
        }
    }
}
