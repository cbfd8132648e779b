/*
 * Limits a String to four rank-change markers that lint checks through StringDef.
 */
package co.elvovik.core.model.rank

import androidx.annotation.StringDef

@StringDef(
    value = [
        RankAdjustStatus.UP,
        RankAdjustStatus.DOWN,
        RankAdjustStatus.NEW,
        RankAdjustStatus.NONE
    ]
)
/**
 * With source retention the check is compile-time only, so runtime strings pass unchecked.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RankAdjustStatus {
    companion object {
        const val UP = "+"
        const val DOWN = "-"
        const val NEW = "new"
        const val NONE = "none"
    }
}
