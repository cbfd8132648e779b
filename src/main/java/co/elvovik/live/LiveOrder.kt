/*
 * Describes the two live list orderings. Each has a UI position, a server index, emoji and name
 * strings and an analytics property. The companion resolves a position to a label or property
 * value.
 */
package co.elvovik.live

import android.content.Context
import androidx.annotation.StringRes
import co.elvovik.R

/**
 * Unlike LiveBjType, position and serverIndex are equal for both constants.
 */
internal enum class LiveOrder(
    val position: Int,
    val serverIndex: Int,
    @StringRes val emojiResId: Int?,
    @StringRes val nameId: Int,
    val amplitudeProperty: String,
) {
    NORMAL(
        position = 0,
        serverIndex = 0,
        emojiResId = R.string.emoji_filter_order_normal,
        nameId = R.string.live_order_normal,
        amplitudeProperty = "descending",
    ),
    REVERSE(
        position = 1,
        serverIndex = 1,
        emojiResId = R.string.emoji_filter_order_reverse,
        nameId = R.string.live_order_reverse,
        amplitudeProperty = "ascending",
    ),
    ;

    fun getTitleWithEmoji(context: Context) = emojiResId?.run {
        "${context.getString(this)}$SPACE${context.getString(nameId)}"
    } ?: context.getString(nameId)

    companion object {
        private const val SPACE = " "
        internal fun titleFor(position: Int?, context: Context): String {
            // Any position other than 0 or 1, including null, yields the live_order_type label,
            // and amplitudePropertyFor returns null in that case. REVERSE maps to "ascending".
            return values().firstOrNull { it.position == position }?.getTitleWithEmoji(context) ?: context.getString(R.string.live_order_type)
        }
        internal fun amplitudePropertyFor(position: Int?) = values().firstOrNull { it.position == position }?.amplitudeProperty
    }
}
