/*
 * Limits annotated String values to "static" or "dynamic"; source retention means lint checks this
 * only at build time.
 */
package co.elvovik.model

import androidx.annotation.StringDef

@StringDef(ScheduleType.STATIC, ScheduleType.DYNAMIC)
@Retention(AnnotationRetention.SOURCE)
annotation class ScheduleType {
    companion object {
        const val STATIC = "static"
        const val DYNAMIC = "dynamic"
    }
}
