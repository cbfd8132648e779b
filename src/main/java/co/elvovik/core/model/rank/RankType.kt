/*
 * Lists seven rank type strings that a RankType-annotated String may hold; lint flags other
 * literals but nothing checks them at runtime.
 */
package co.elvovik.core.model.rank

import androidx.annotation.StringDef

@StringDef(
    value = [
        RankType.LIVE,
        RankType.CAST,
        RankType.TALK,
        RankType.SPOON_GIVEN_COUNT,
        RankType.LIVE_TIME,
        RankType.LIVE_LISTENER_COUNT,
        RankType.LIVE_FREE_LIKE
    ]
)
@Retention(AnnotationRetention.SOURCE)
annotation class RankType {
    companion object {
        const val LIVE = "live"
        const val CAST = "cast"
        const val TALK = "talk"
        /**
         * Hyphenated values differ from the constant names, so compare with the constants.
         */
        const val SPOON_GIVEN_COUNT = "spoon-given-count"
        const val LIVE_TIME = "live-time"
        const val LIVE_LISTENER_COUNT = "live-listener-count"
        const val LIVE_FREE_LIKE = "live-free-like"
    }
}
