/*
 * Limits a String to four ranking domains that lint checks through StringDef.
 */
package co.elvovik.core.model.rank

import androidx.annotation.StringDef

@StringDef(
    value = [
        RankDomain.LIVE,
        RankDomain.CAST,
        RankDomain.FAN,
        RankDomain.TALK
    ]
)
/**
 * The check happens only in source, so server values are never checked.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RankDomain {
    companion object {
        const val LIVE = "live"
        const val CAST = "cast"
        const val FAN = "fan"
        const val TALK = "talk"
    }
}
