/*
 * Source-only StringDef that limits annotated strings to "daily", "weekly" or "monthly"; it is
 * checked at compile time only.
 */
package co.elvovik.data.sources.remote.api.models

import androidx.annotation.StringDef

@Target(AnnotationTarget.TYPE, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
@StringDef(DateType.DAILY, DateType.WEEKLY, DateType.MONTHLY)
annotation class DateType {
    companion object {
        const val DAILY = "daily"
        const val WEEKLY = "weekly"
        const val MONTHLY = "monthly"
    }
}
