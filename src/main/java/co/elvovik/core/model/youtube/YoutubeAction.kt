/*
 * String constants naming player control actions such as load, seek, play or pause, mute and join
 * sync; lint limits annotated strings to these six.
 */
package co.elvovik.core.model.youtube

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    YoutubeAction.OFF,
    YoutubeAction.LOAD,
    YoutubeAction.SEEK_TO,
    YoutubeAction.PLAY_OR_PAUSE,
    YoutubeAction.MUTE,
    YoutubeAction.JOIN_SYNC,
)
annotation class YoutubeAction {
    companion object {
        const val OFF = "off"
        const val LOAD = "load"
        const val SEEK_TO = "seek_to"
        const val PLAY_OR_PAUSE = "play_or_pause"
        const val MUTE = "mute"
        const val JOIN_SYNC = "join_sync"
    }
}
