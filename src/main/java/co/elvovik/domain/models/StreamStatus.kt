/*
 * Source-only annotation holding the string stream statuses PLAY and STOP.
 */
package co.elvovik.domain.models

@Retention(AnnotationRetention.SOURCE)
@Suppress("ktlint:standard:property-naming")
annotation class StreamStatus {
    companion object {
        const val PLAY = "PLAY"
        const val STOP = "STOP"
    }
}
