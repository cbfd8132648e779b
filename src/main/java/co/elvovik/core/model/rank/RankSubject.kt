/*
 * Limits a String to two rank subjects, DJ or fan, checked by lint via StringDef.
 */
package co.elvovik.core.model.rank

import androidx.annotation.StringDef

@StringDef(
    value = [
        RankSubject.DJ,
        RankSubject.FAN
    ]
)
@Retention(AnnotationRetention.SOURCE)
annotation class RankSubject {
    companion object {
        const val DJ = "dj"
        const val FAN = "fan"
    }
}
