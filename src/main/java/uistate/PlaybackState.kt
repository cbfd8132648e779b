package uistate

/**
 * Playback of the signature cast: position and length in milliseconds, and status "playing",
 * "paused" or "stopped" (a new state is stopped at zero).
 */
data class PlaybackState(
    val progress: Float = 0f,
    val duration: Float = 0f,
    val status: String = "stopped"
)
