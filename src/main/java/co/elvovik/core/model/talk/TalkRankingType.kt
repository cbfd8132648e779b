/*
 * Defines the two talk ranking modes as Int constants, with a source-only annotation for marking
 * Int values that hold them.
 */
package co.elvovik.core.model.talk

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class TalkRankingType {
    companion object {
        const val REALTIME = 0
        const val WEEKLY = 1
    }
}
