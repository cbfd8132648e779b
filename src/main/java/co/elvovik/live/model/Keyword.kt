package co.elvovik.live.model

import android.content.Context
import androidx.annotation.StringRes
import app.local.Region
import co.elvovik.R

/**
 * Live categories (keywords). code is the category the server sends and takes; RANKING (all lives
 * by rank) and LIVE_CALL (the live-call group) are list headings, not categories.
 */
enum class Keyword(
    val index: Int,
    val code: String,
    private val emoji: String,
    @StringRes val nameId: Int,
) {
    RANKING(0, "", "\uD83C\uDFC6", R.string.common_top_ranking),
    LIVE_CALL(1, "live_call", "\uD83D\uDCDE", R.string.common_live_call),
    LISTENER_DISCRETION(2, "listener_discretion", "\uD83D\uDD1E", R.string.live_category_listener_discretion);

    /** The name sent to analytics. */
    val tag: String
        get() = code

    fun getKeywordEmoji(context: Context): String = emoji

    fun getTitleWithEmoji(context: Context): String = emoji + SPACE + context.getString(nameId)

    companion object {
        private const val SPACE = " "

        /** A category a live can carry, as opposed to a list heading. */
        @JvmStatic
        fun isCategory(keyword: Keyword?): Boolean = keyword != null && keyword != RANKING && keyword != LIVE_CALL

        /** The categories a live can be given; they are the same in every region. */
        @JvmStatic
        fun getKeywordList(country: Region): List<Keyword> = values().filter { isCategory(it) }

        /** The keyword of a server category code (case-insensitive); an unknown code lists all lives by rank. */
        @JvmStatic
        fun getKeywordByCode(code: String?): Keyword =
            values().firstOrNull { it.code.isNotEmpty() && it.code.equals(code, ignoreCase = true) } ?: RANKING
    }
}
