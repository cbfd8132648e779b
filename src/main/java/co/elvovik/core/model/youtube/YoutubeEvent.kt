/*
 * String constants for player events such as play, pause, end and seek, plus on and off; lint
 * limits annotated strings to these six values.
 */
package co.elvovik.core.model.youtube

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    YoutubeEvent.PLAY,
    YoutubeEvent.PAUSE,
    YoutubeEvent.END,
    YoutubeEvent.SEEK,
    YoutubeEvent.ON,
    YoutubeEvent.OFF,
)
annotation class YoutubeEvent {
    companion object {
        const val PLAY = "play"
        const val PAUSE = "pause"
        const val END = "end"
        const val SEEK = "seek"
        const val ON = "on"
        const val OFF = "off"
    }
}
