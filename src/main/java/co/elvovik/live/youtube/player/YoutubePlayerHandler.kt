/*
 * Turns string actions into YouTube player calls and broadcasts the resulting player state on the
 * event bus. Each broadcast is event 93, which carries a YoutubePlayerState with the action, video
 * id, video state text and a position in seconds. `handleAction` lets the base listener handle an
 * action first and then applies this class's actions. The player callbacks `onStateChange` and
 * `onVideoId` also post messages. The LiveData passed in is shared with the base class, and
 * `trackEventData` (recording id, listener count) is used only for the watch event sent when the
 * player is hidden.
 */
package co.elvovik.live.youtube.player

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import androidx.lifecycle.MutableLiveData
import app.events.Event
import app.events.EventBus
import co.elvovik.core.model.youtube.YoutubePlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class YoutubePlayerHandler(
    isPlayerVisible: MutableLiveData<Boolean>,
    isPlayerReady: MutableLiveData<Boolean>,
    isMute: MutableLiveData<Boolean>,
    progressTime: MutableLiveData<Pair<String, String>>,
    videoState: MutableLiveData<String>,
    private val rxEventBus: EventBus,
    private val trackEventData: Pair<Int, Int>?
) : BasePlayerListener(isPlayerVisible, isPlayerReady, isMute, progressTime, videoState) {
    /**
     * A null id is ignored. Otherwise the video loads from 0 seconds and the player is marked
     * visible.
     */
    private fun loadVideo(videoId: String?) {
        videoId ?: return
        player?.run {
            loadVideo(videoId, 0f)
            playerVisible.setValue(true)
        }
    }

    private fun togglePlayPause() {
        player?.run {
            // Only the "playing" and "paused" states toggle; in any other state, such as buffering
            // or ended, nothing happens.
            when (videoState.value) {
                "playing" -> pause()
                "paused" -> play()
            }
        }
    }

    private fun seekTo(second: Float?) {
        second ?: return

        player?.run { seekTo(second) }
        // Storing the position makes later `sendState` calls default to the sought second.
        // Progress text is also updated at once rather than waiting for a player callback.
        currentSecond = second

        progressTime.setValue(formatTime(second) to formatTime(duration))

        sendState("seek", second)
    }

    private fun joinSync() {
        // Only an explicit false skips the message; a null (unset) visibility still sends "on".
        if (playerVisible.value == false) return
        sendState("on")
    }

    private fun sendState(action: String, second: Float = currentSecond) {
        // An unset video state is sent as the text "null" because of `toString()`.
        rxEventBus.post(Event(93, YoutubePlayerState(action, videoId, videoState.value.toString(), second)))
    }

    private fun trackWatchEvent() {
        // Nothing is tracked without `trackEventData`; the watch duration is the current position
        // formatted at the moment of hiding.
        trackEventData?.let { (recordingId, numListener) ->
            AnalyticsManager.trackEvent(
                "live_youtube_watch",
                mapOf(
                    "recording_id" to recordingId.toString(),
                    "contents_id" to videoId,
                    "duration" to formatTime(currentSecond),
                    "num_listener" to numListener.toString()
                ),
                AnalyticsProvider.AMPLITUDE
            )
        }
    }

    override fun handleAction(action: String, value: Any?) {
        super.handleAction(action, value)

        when (action) {
            "play_or_pause" -> togglePlayPause()
            "join_sync" -> joinSync()
            "off" -> hidePlayer()
            "load" -> loadVideo(value as? String)
            "seek_to" -> seekTo(value as? Float)
        }
    }

    override fun hidePlayer() {
        super.hidePlayer()
        trackWatchEvent()
        // "off" reports the full duration rather than the current position.
        sendState("off", duration)
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        super.onStateChange(youTubePlayer, state)
        var action: String? = null

        when (state) {
            PlayerConstants.PlayerState.PLAYING -> action = "play"
            PlayerConstants.PlayerState.PAUSED -> action = "pause"
            PlayerConstants.PlayerState.ENDED -> action = "end"
            else -> {}
        }

        action?.let {
            if (it == "end") {
                // "end" reports the full duration as its position, while "play" and "pause" report
                // `currentSecond`.
                sendState(it, duration)
            } else {
                sendState(it)
            }
        }
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        super.onVideoId(youTubePlayer, videoId)

        // Every newly reported video id broadcasts "on" with the current position.
        sendState(action = "on")
    }
}
