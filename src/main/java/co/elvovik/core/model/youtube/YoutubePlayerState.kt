/*
 * Player state that Gson reads and writes under the YoutubePayload keys, with a default for every
 * field, and that toStateMap turns into a flat string map.
 */
package co.elvovik.core.model.youtube

import com.google.gson.annotations.SerializedName

data class YoutubePlayerState(
    @SerializedName(value = YoutubePayload.CONTROL)
    val control: String = "",
    @SerializedName(value = YoutubePayload.VIDEO_ID)
    val videoId: String = "",
    @SerializedName(value = YoutubePayload.PLAYER_STATE)
    val playingState: String = VideoState.READY,
    @SerializedName(value = YoutubePayload.SEEK_TO)
    val seekTo: Float = 0f
) {
    /**
     * Uses the same keys as the Gson names; seekTo becomes text, so 12.5f gives "12.5" and the
     * default 0f gives "0.0".
     */
    fun toStateMap(): Map<String, String> {
        return mapOf(
            YoutubePayload.CONTROL to control,
            YoutubePayload.VIDEO_ID to videoId,
            YoutubePayload.PLAYER_STATE to playingState,
            YoutubePayload.SEEK_TO to seekTo.toString(),
        )
    }
}
