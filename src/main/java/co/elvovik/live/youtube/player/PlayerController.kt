package co.elvovik.live.youtube.player

import androidx.lifecycle.MutableLiveData

import co.elvovik.core.model.youtube.YoutubePlayerState

/**
 * Drives YouTube playback (non-handler path).
 *
 * @property playerVisible Whether the controller is visible.
 * @property muted Whether the user has muted playback.
 * @property progressTime Current and total playback time strings.
 * @property videoState Overlay state for playback (playing/paused/ended).
 */
class PlayerController(
    isPlayerVisible: MutableLiveData<Boolean>,
    isPlayerReady: MutableLiveData<Boolean>,
    isMute: MutableLiveData<Boolean>,
    progressTime: MutableLiveData<Pair<String, String>>,
    videoState: MutableLiveData<String>,
) : BasePlayerListener(isPlayerVisible, isPlayerReady, isMute, progressTime, videoState) {
    private var isPlaying = false
    private var isFirstLoad = true

    /**
     * Applies a player state update.
     *
     * @param state Player state payload.
     * @param isCreator Whether the local user is the creator.
     */
    fun applyPlayerState(
        state: YoutubePlayerState,
        isCreator: Boolean,
    ) {
        // Once hidden, only "on" is handled; every other control is ignored until the player is
        // shown again.
        if (state.control != "on" && playerVisible.value == false) return

        val seekTo = state.seekTo

        // A seekTo of -1 means no position was sent, so the current position is used instead.
        val isInitialState = seekTo == -1f
        val originSeek = if (isInitialState) currentSecond else seekTo

        val player = player ?: return

        when (state.control) {
            // Sync player state based on whether the user is creator or viewer.
            "on" -> {
                applyOnControl(state, isCreator)
                playerVisible.value = true
            }
            "off" -> {
                player.pause()
                reset()
            }
            "play" -> {
                // With no position sent, play only resumes when playback was already running.
                if (!isInitialState || isPlaying) {
                    player.play()
                    player.seekTo(originSeek)
                    isPlaying = true
                }
            }
            "pause" -> {
                player.pause()
                player.seekTo(originSeek)
                isPlaying = false
            }
            "seek" -> {
                player.seekTo(originSeek)
                currentSecond = originSeek
                progressTime.value = currentSecond.toString() to duration.toString()
            }
            "end" -> {
                // Seeking to the total duration leaves the player at the end of the video.
                player.seekTo(duration)
                isPlaying = false
            }
        }
    }

    /**
     * Synchronizes the player to the provided state.
     *
     * @param state Desired playback state.
     */
    private fun syncPlayer(state: YoutubePlayerState) {
        if (state.playingState == "paused") {
            // cueVideo does not start playback; the pause keeps the player stopped at that time.
            player?.cueVideo(state.videoId, state.seekTo) // Load the video and pause it at a specific time.
            player?.pause()
            isPlaying = false
        } else {
            player?.loadVideo(state.videoId, state.seekTo) // Load and play the video at a specific time.
            isPlaying = true
        }
    }

    private fun applyOnControl(
        state: YoutubePlayerState,
        isCreator: Boolean,
    ) {
        val player = player ?: return
        // The first "on" after creation or reset always syncs fully. Later "on" states resync only
        // for the creator. A viewer restarts from 0 only when playingState is empty.
        if (isFirstLoad) {
            isFirstLoad = false
            syncPlayer(state)
        } else if (isCreator) {
            syncPlayer(state)
        } else if (state.playingState == "") {
            player.loadVideo(state.videoId, 0f)
            currentSecond = 0f
            isPlaying = true
        }
    }

    private fun reset() {
        videoId = ""
        currentSecond = 0f
        duration = 0f
        isPlaying = false
        // Makes the next "on" do a full sync again.
        isFirstLoad = true
        progressTime.value = "" to ""
        videoState.value = ""
        muted.value = false
        playerVisible.value = false
    }

    companion object
}
