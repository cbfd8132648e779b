package co.elvovik.cast.model

import android.content.Context
import androidx.annotation.StringRes
import app.local.Region
import co.elvovik.R

/**
 * Cast categories (keywords). code is the category the server sends and takes; RANKING (all casts
 * by rank) is a list heading, not a category.
 */
enum class CastKeyword(
    val code: String,
    private val emoji: String,
    @StringRes val stringResId: Int,
) {
    RANKING("", "\uD83C\uDFC6", R.string.cast_main_group_ranking),
    FEATURED("featured", "\u2B50", R.string.cast_main_group_pick);

    fun getKeywordEmoji(context: Context): String = emoji

    fun getTitleWithEmoji(context: Context): String = emoji + SPACE + context.getString(stringResId)

    companion object {
        private const val SPACE = " "

        /** A category, which the server filters casts by. */
        @JvmStatic
        fun hasCode(keyword: CastKeyword?): Boolean = keyword != null && keyword.code.isNotEmpty()

        /** The known category of [code] (case-insensitive), or null. */
        @JvmStatic
        fun fromCode(code: String?): CastKeyword? =
            values().firstOrNull { hasCode(it) && it.code.equals(code, ignoreCase = true) }

        @JvmStatic
        fun codeOf(code: String?): CastKeyword? = fromCode(code)

        /** The keyword of a category the server listed; an unknown one lists all casts by rank. */
        @JvmStatic
        fun from(category: String?): CastKeyword = fromCode(category) ?: RANKING

        /** The categories a cast can be given; they are the same in every region. */
        @JvmStatic
        fun getKeywordList(country: Region): List<CastKeyword?> = values().filter { hasCode(it) }
    }
}
