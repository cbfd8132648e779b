/*
 * Day, week and month string values under a source-only annotation.
 */
package co.elvovik.core.model

@Retention(AnnotationRetention.SOURCE)
annotation class Date {
    companion object {

        const val DAY = "day"
        const val WEEK = "week"
        const val MONTH = "month"
    }
}
