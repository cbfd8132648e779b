/*
 * Schedule status is stored as strings, with activate "1" and deactivate "0", under a source-only
 * annotation.
 */
package co.elvovik.core.model

@Retention(AnnotationRetention.SOURCE)
annotation class ScheduleStatus {
    companion object {
        const val ACTIVATE = "1"
        const val DEACTIVATE = "0"
    }
}
