/*
 * Each constant is a seven-character string of 0s and 1s. The annotation is kept only in source.
 */
package co.elvovik.core.model.live.schedule

@Retention(AnnotationRetention.SOURCE)
annotation class WeekOfDay {
    companion object {
        const val EVERYDAY = "1111111"
        const val WEEKDAY = "0111110"
        const val WEEKEND = "1000001"
    }
}
