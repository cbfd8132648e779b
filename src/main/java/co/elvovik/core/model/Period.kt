/*
 * Daily, weekly and monthly string values under a source-only annotation.
 */
package co.elvovik.core.model

@Retention(AnnotationRetention.SOURCE)
annotation class Period {
    companion object {
        const val DAILY = "daily"
        const val WEEKLY = "weekly"
        const val MONTHLY = "monthly"
    }
}
