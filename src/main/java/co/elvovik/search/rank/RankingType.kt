package co.elvovik.search.rank

import androidx.annotation.StringRes
import co.elvovik.R
import co.elvovik.core.model.rank.RankType

/**
 * The rankings of the ranking screens, one tab each: [tabIndex] is the tab, and [subject], [type]
 * and [period] are the ranks/v2 request of its list.
 */
enum class RankingType(
    val tabIndex: Int,
    @StringRes val titleRes: Int,
    val subject: String,
    val type: String,
    val period: String
) {
    BEST_FAN_DAILY(0, R.string.common_fan_rank, "fan", RankType.SPOON_GIVEN_COUNT, "daily"),
    BEST_LIVE_DJ_DAILY(1, R.string.common_live, "dj", RankType.LIVE, "daily"),
    BEST_CAST_DJ_DAILY(2, R.string.common_cast, "dj", RankType.CAST, "daily"),
    BEST_TALK_DJ_DAILY(3, R.string.common_talk, "dj", RankType.TALK, "daily")
}
