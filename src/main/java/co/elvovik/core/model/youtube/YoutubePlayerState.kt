package co.elvovik.core.model.youtube

import mm.c_2

data class YoutubePlayerState(
    @c_2(value = YoutubePayload.CONTROL)
    val control: String = "",
    @c_2(value = YoutubePayload.VIDEO_ID)
    val videoId: String = "",
    @c_2(value = YoutubePayload.PLAYER_STATE)
    val playingState: String = VideoState.READY,
    @c_2(value = YoutubePayload.SEEK_TO)
    val seekTo: Float = 0f
) {
    /**
     * All four keys are always present. Values are Strings, so seekTo goes through Float.toString:
     * 0f gives "0.0".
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
