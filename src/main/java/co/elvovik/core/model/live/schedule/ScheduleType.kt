/*
 * A source-only annotation that groups the static and dynamic schedule-type string constants.
 */
package co.elvovik.core.model.live.schedule

@Retention(AnnotationRetention.SOURCE)
annotation class ScheduleType {
    companion object {
        const val STATIC = "static"
        const val DYNAMIC = "dynamic"
    }
}
