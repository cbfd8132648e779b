/*
 * Source-only IntDef that lets lint limit annotated Int values to BASE_CAST (0) or LIVE_CAST (1).
 */
package co.elvovik.core.model.cast

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    UserCastType.BASE_CAST,
    UserCastType.LIVE_CAST
)
annotation class UserCastType {
    companion object {
        const val BASE_CAST = 0
        const val LIVE_CAST = 1
    }
}
