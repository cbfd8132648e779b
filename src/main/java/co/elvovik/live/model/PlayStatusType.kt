/*
 * Source-only annotation holding the status strings for a play's start, update and end.
 */
package co.elvovik.live.model

@Retention(AnnotationRetention.SOURCE)
annotation class PlayStatusType {
    companion object {
        const val START = "play_start"
        const val UPDATE = "play_update"
        const val END = "play_end"
    }
}
