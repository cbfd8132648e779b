/*
 * Limits annotated String values to "1" for active and "0" for inactive, checked by lint only at
 * source level.
 */
package co.elvovik.model

import androidx.annotation.StringDef

@StringDef(ScheduleActivate.ACTIVE, ScheduleActivate.INACTIVE)
@Retention(AnnotationRetention.SOURCE)
annotation class ScheduleActivate {
    companion object {
        const val ACTIVE = "1"
        const val INACTIVE = "0"
    }
}
