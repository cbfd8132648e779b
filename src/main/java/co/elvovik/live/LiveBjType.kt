/*
 * Describes the three selectable live filter choices. Each has a UI position, a separate server
 * index, an optional emoji string, a name string and an analytics property value. The companion
 * finds a choice by position and returns its label or property.
 */
package co.elvovik.live

import android.content.Context
import androidx.annotation.StringRes
import co.elvovik.R

/**
 * position and serverIndex differ by one here: NONE is 0 and -1, MALE is 1 and 0, FEMALE is 2 and
 * 1.
 */
internal enum class LiveBjType(
    val position: Int,
    val serverIndex: Int,
    @StringRes val emojiResId: Int?,
    @StringRes val nameId: Int,
    val amplitudeProperty: String,
) {
    NONE(
        position = 0,
        serverIndex = -1,
        emojiResId = null,
        nameId = R.string.common_djtype_select_none,
        amplitudeProperty = "no_select",
    ),
    MALE(
        position = 1,
        serverIndex = 0,
        emojiResId = R.string.emoji_filter_type_male,
        nameId = R.string.profile_man,
        amplitudeProperty = "male",
    ),
    FEMALE(
        position = 2,
        serverIndex = 1,
        emojiResId = R.string.emoji_filter_type_female,
        nameId = R.string.profile_woman,
        amplitudeProperty = "female",
    ),
    ;

    /**
     * Joins the emoji and the name with one space, so MALE gives emoji_filter_type_male, a space,
     * then profile_man. NONE has no emoji, so only its name is returned.
     */
    fun getTitleWithEmoji(context: Context) = emojiResId?.run {
        "${context.getString(this)}$SPACE${context.getString(nameId)}"
    } ?: context.getString(nameId)

    companion object {
        private const val SPACE = " "

        internal fun titleFor(position: Int?, context: Context): String {
            // A null or unmatched position falls back to the generic live_bj_type label.
            return values().firstOrNull { it.position == position }?.getTitleWithEmoji(context) ?: context.getString(R.string.live_bj_type)
        }

        // Returns null when no constant has the given position.
        internal fun amplitudePropertyFor(position: Int?) = values().firstOrNull { it.position == position }?.amplitudeProperty
    }
}
