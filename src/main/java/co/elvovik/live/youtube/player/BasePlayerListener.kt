package co.elvovik.live.youtube.player

import androidx.lifecycle.MutableLiveData

import app.util.formatDurationSeconds

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

/**
 * Base controller for YouTube player, handling player lifecycle and shared state.
 *
 * @property playerVisible Whether the controller is visible.
 * @property playerReady Whether the player has initialized.
 * @property muted Whether the user has muted playback.
 * @property progressTime Current and total playback time strings.
 * @property videoState Overlay state for playback (playing/paused/ended).
 */
open class BasePlayerListener(
    isPlayerVisible: MutableLiveData<Boolean>,
    isPlayerReady: MutableLiveData<Boolean>,
    isMute: MutableLiveData<Boolean>,
    progressTime: MutableLiveData<Pair<String, String>>,
    videoState: MutableLiveData<String>,
) : AbstractYouTubePlayerListener() {
    /**
     * Stays null until onReady, so every player call before then returns early or does nothing.
     */
    protected var player: YouTubePlayer? = null
        private set
    protected var currentSecond = 0f
    protected var duration = 0f
    protected var videoId: String = ""

    protected val playerVisible = isPlayerVisible
    private val playerReady = isPlayerReady
    protected val muted = isMute
    protected val progressTime = progressTime
    protected val videoState = videoState

    open fun handleAction(actionType: String, value: Any?) =
        when (actionType) {
            // Toggle mute state and player volume.
            "mute" -> toggleMute()
            // Hide the player and pause playback.
            "off" -> hidePlayer()
            else -> Unit
        }

    private fun toggleMute() {
        val player = player ?: return
        // A null value counts as unmuted, so the first toggle mutes.
        val isMuted = muted.value == true
        if (isMuted) {
            player.unMute()
        } else {
            player.mute()
        }
        // The flag flips only after the player call; setting value requires the main thread.
        muted.value = !isMuted
    }

    fun addListener(listener: YouTubePlayerListener) {
        // Before onReady the listener is dropped, not queued for later.
        player?.addListener(listener)
    }

    open fun hidePlayer() {
        player?.pause()
        playerVisible.value = false
    }

    /**
     * Formats seconds into H:MM:SS or M:SS depending on duration.
     *
     * @param second Total seconds.
     * @return Formatted time string.
     */
    protected fun formatTime(second: Float): String {
        return formatDurationSeconds(second, "%d:%02d:%02d", "%d:%02d")
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        super.onCurrentSecond(youTubePlayer, second)
        currentSecond = second
        // Total comes from the last onVideoDuration; until then duration is 0f, so both strings
        // show zero time.
        progressTime.value = formatTime(second) to formatTime(duration)
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        super.onReady(youTubePlayer)
        player = youTubePlayer
        youTubePlayer.setVolume(100)
        playerReady.value = true
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        super.onStateChange(youTubePlayer, state)
        videoState.value =
            when (state) {
                PlayerConstants.PlayerState.PLAYING -> "playing"
                PlayerConstants.PlayerState.PAUSED -> "paused"
                PlayerConstants.PlayerState.ENDED -> "ended"
                else -> ""
            }
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        super.onVideoDuration(youTubePlayer, duration)
        this.duration = duration
        // The shown current time goes back to zero here, but currentSecond keeps its value until
        // the next onCurrentSecond.
        progressTime.value = formatTime(0f) to formatTime(duration)
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        super.onVideoId(youTubePlayer, videoId)
        this.videoId = videoId
        // A new video resets position and overlay; duration is kept until onVideoDuration reports
        // the new one.
        currentSecond = 0f
        videoState.value = ""
    }
}
