/*
 * Read-state constants for NotificationItem.status, kept as a source-only annotation.
 */
package co.elvovik.model

@Retention(AnnotationRetention.SOURCE)
annotation class ReadStatus {
    companion object {
        const val NOT_READ = 0
        const val READ = 1
    }
}
