/*
 * String constants for the player's playback state; the source-retained StringDef lets lint limit
 * annotated strings to these four values.
 */
package co.elvovik.core.model.youtube

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    VideoState.PLAYING,
    VideoState.PAUSED,
    VideoState.ENDED,
    VideoState.READY,
)
annotation class VideoState {
    companion object {
        const val PLAYING = "playing"
        const val PAUSED = "paused"
        const val ENDED = "ended"
        const val READY = ""
    }
}
