package rank

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.elvovik.R
import co.elvovik.core.model.rank.RankType

/**
 * The rankings the rank screens show, one per server rank type (see [RankType]), with the icon and
 * title of its row and the description of its criteria dialog.
 */
enum class RankCategory(
    val type: String,
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
) {
    LIVE(RankType.LIVE, R.drawable.ic_livedetail_more_livecontents, R.string.ranking_title_live, R.string.ranking_desc_live),
    CAST(RankType.CAST, R.drawable.ic_playlist_cast, R.string.ranking_title_cast, R.string.ranking_desc_cast),
    TALK(RankType.TALK, R.drawable.ic_list_like, R.string.ranking_title_talk, R.string.ranking_desc_talk),
    SPOON_GIVEN_COUNT(RankType.SPOON_GIVEN_COUNT, R.drawable.ic_livedetail_more_itembox, R.string.ranking_title_spoon_given, R.string.top_ranking_description_fan),
    LIVE_TIME(RankType.LIVE_TIME, R.drawable.ic_livedetail_more_sleeptimer, R.string.ranking_title_live_time, R.string.ranking_desc_live_time),
    LIVE_LISTENER_COUNT(RankType.LIVE_LISTENER_COUNT, R.drawable.ic_listener, R.string.ranking_title_live_listener, R.string.ranking_desc_live_listener),
    LIVE_FREE_LIKE(RankType.LIVE_FREE_LIKE, R.drawable.ic_heart, R.string.ranking_title_live_free_like, R.string.ranking_desc_live_free_like);

    companion object {
        /** The category of a server rank type; null for a type this app does not know. */
        fun fromType(type: String?): RankCategory? = values().firstOrNull { it.type == type }

        /** The category of a stored rank type, the fans' spoon ranking when the type is unknown. */
        fun fromValue(value: String?): RankCategory = fromType(value) ?: SPOON_GIVEN_COUNT
    }
}
