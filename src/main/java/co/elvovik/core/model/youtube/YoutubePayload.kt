/*
 * Key names used both as the Gson field names of YoutubePlayerState and as the keys of its
 * toStateMap, so both forms share the same strings.
 */
package co.elvovik.core.model.youtube

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    YoutubePayload.CONTROL,
    YoutubePayload.PLAYER_STATE,
    YoutubePayload.VIDEO_ID,
    YoutubePayload.SEEK_TO
)
annotation class YoutubePayload {
    companion object {
        const val CONTROL = "contents_control"
        const val PLAYER_STATE = "contents_state"
        const val VIDEO_ID = "contents_id"
        const val SEEK_TO = "seek_to_seconds"
    }
}
