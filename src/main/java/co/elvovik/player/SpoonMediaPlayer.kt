/*
 * Plays a stream URL with ExoPlayer for SpoonPlayService and reports progress through a callback
 * and the EventBus. play attaches the service and requests audio focus when it isn't held. It then
 * releases any old player and builds a fresh one that prepares an HLS or extractor source. Player
 * events become numeric callback codes and live-play events, but only while currentUrl is set; an
 * error clears it and marks the player for re-preparation. Audio focus changes adjust the volume
 * and, for non-HLS playback, pause or resume it and post play events.
 */
package co.elvovik.player

import android.app.Service
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.util.Log
import co.elvovik.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import app.events.Event
import app.events.EventBus
import app.util.AppInfo
import app.util.millisSince

class SpoonMediaPlayer : AudioFocusable, Player.EventListener {

    companion object {
        /**
         * Yields, for example, "SpoonCast/<versionName>(<versionCode>) [Linux;Android <release>]
         * ExoPlayerLib/2.11.7", with the library version written into the string rather than read
         * from the library.
         */
        fun buildUserAgent(applicationName: String): String {
            return applicationName + "/" + AppInfo.versionName + "(" + AppInfo.versionCode + ") [Linux;Android " + Build.VERSION.RELEASE + "] ExoPlayerLib/" + "2.11.7"
        }
    }

    /**
     * Set by attachService; createMediaSource reads it, so play must attach before preparing.
     */
    private lateinit var dataSourceFactory: DataSource.Factory
    private var currentUrl: String? = null
    /**
     * Holds System.nanoTime from the most recent start of loading and is reset to -1 on each
     * attach; getElapsedTimeMs measures from it.
     */
    private var loadStartNanos: Long = -1L
    /**
     * When true, the next startPlayback prepares a source; it is set for a new player and after an
     * error, and cleared once prepared.
     */
    private var needsPrepare: Boolean = false
    private var player: SimpleExoPlayer? = null
    /**
     * Chooses the HLS source and gates the live-play events; when false, focus changes pause and
     * resume playback instead.
     */
    private var useHls: Boolean = true

    private lateinit var playerService: Service
    /**
     * Receives the URL and a status code: 0 when loading starts, 1 after prepare, 3 on buffering
     * and 4 when ready.
     */
    private lateinit var preparedCallback: (url: String, type: Int) -> Unit
    private lateinit var trackSelector: DefaultTrackSelector


    private fun createDataSourceFactory(context: Context, bandwidthMeter: DefaultBandwidthMeter): DataSource.Factory {
        return DefaultDataSourceFactory(context, bandwidthMeter, createHttpDataSourceFactory(bandwidthMeter))
    }

    private fun createHttpDataSourceFactory(bandwidthMeter: DefaultBandwidthMeter): HttpDataSource.BaseFactory {
        return DefaultHttpDataSourceFactory(buildUserAgent("SpoonCast"), bandwidthMeter)
    }

    private fun attachService(service: SpoonPlayService, onPrepared: (String, Int) -> Unit) {
        playerService = service
        preparedCallback = onPrepared
        dataSourceFactory = createDataSourceFactory(service, DefaultBandwidthMeter())
        loadStartNanos = -1L

        // Registers this player for focus changes and asks for focus only when it is not already
        // gained.
        getService()?.getPlayerHelper()?.let {
            if (it.focusState != AudioManager.AUDIOFOCUS_GAIN) {
                it.setAudioFocusable(this)
                it.requestFocus()
            }
        }
    }

    private fun createMediaSource(uri: Uri): MediaSource {
        return when {
            useHls -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            else -> ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        }
    }

    private fun startPlayback(context: Context, playUrl: String, position: Long) {
        // A player is built only when none exists; play releases the old one first, so each play
        // call gets a new player.
        if (player == null) {
            // Create player
            trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())
            player = ExoPlayerFactory.newSimpleInstance(context, DefaultRenderersFactory(context, 0), trackSelector)
                .apply {
                    addListener(this@SpoonMediaPlayer)
                    playWhenReady = true

                }

            // Sets speech content with media usage; the false argument keeps ExoPlayer from
            // handling audio focus, which the player helper does instead.
            player?.setAudioAttributes(AudioAttributes.Builder().setContentType(C.CONTENT_TYPE_SPEECH).setUsage(C.USAGE_MEDIA).build(), false)

            needsPrepare = true
        }

        if (needsPrepare) {
            val mediaSource = createMediaSource(Uri.parse(playUrl))

            // Prepares with resetPosition true and resetState false, then seeks only for a
            // positive start; play always passes 0, so playback starts from the beginning.
            player?.prepare(mediaSource, true, false)
            if (position > 0L) player?.seekTo(position)
            needsPrepare = false

            // Setting currentUrl is what lets the loading and state callbacks start forwarding
            // events for this URL.
            currentUrl = playUrl

            preparedCallback(playUrl, 1)
        }
    }

    private fun releasePlayer() {
        player?.let {
            it.release()
        }

        player = null

        if (useHls) {
            // Posted before currentUrl is cleared so the event carries the URL that was playing;
            // it is null if nothing had been prepared.
            EventBus.post(Event(25, LivePlayEvent("release", currentUrl)))
        }
        currentUrl = null
    }

    private fun setVolume(volume: Float) {
        player?.volume = volume
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            // Loading events with no current URL, such as those after an error, are dropped.
            currentUrl?.let { currentUrl ->
                loadStartNanos = System.nanoTime()
                preparedCallback(currentUrl, 0)
                EventBus.post(Event(25, LivePlayEvent("finish_loading", currentUrl)))
            }
        }
        "onLoadingChanged isLoading : $isLoading"

    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    override fun onSeekProcessed() {
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // Builds a readable message by error type: decoder setup failures map to string resources,
        // HLS playlist failures to fixed texts, and anything else to the type plus the exception
        // message or "unknown".
        val message = when (error.type) {
            ExoPlaybackException.TYPE_RENDERER -> {
                val cause = error.rendererException
                if (cause is MediaCodecRenderer.DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    when (cause.diagnosticInfo) {
                        // Without diagnostic info, the message says whether decoder querying
                        // failed, a secure decoder was required for the MIME type, or no decoder
                        // exists for it.
                        null -> {
                            when {
                                cause.cause is MediaCodecUtil.DecoderQueryException -> playerService.getString(R.string.error_querying_decoders)
                                cause.secureDecoderRequired -> playerService.getString(R.string.error_no_secure_decoder, cause.mimeType)
                                else -> playerService.getString(R.string.error_no_decoder, cause.mimeType)
                            }
                        }
                        else -> playerService.getString(R.string.error_instantiating_decoder, cause.diagnosticInfo)
                    }
                } else "RENDERER, exception : ${error.message ?: "unknown"}"
            }
            ExoPlaybackException.TYPE_SOURCE -> {
                val cause = error.sourceException
                when (cause) {
                    is HlsPlaylistTracker.PlaylistStuckException -> "Thrown when a playlist is considered to be stuck due to a server side error."
                    is HlsPlaylistTracker.PlaylistResetException -> "Thrown when the media sequence of a new snapshot indicates the server has reset."
                    else -> "SOURCE exception : ${error.message ?: "unknown"}"
                }
            }
            ExoPlaybackException.TYPE_UNEXPECTED -> "UNEXPECTED exception : ${error.message ?: "unknown"}"
            else -> "UNDEFINE exception : ${error.message ?: "unknown"}"
        }
        Log.e("[SPOON_PLAYER]", "EXO Player Error : [$message]")

        if (useHls) {
            // The error event carries the message and the ExoPlaybackException type as its result
            // code.
            EventBus.post(Event(25, LivePlayEvent("error", currentUrl)
                .apply {
                    statusMessage = "EXO Player Error : [$message]"
                    resultCode = error.type
                }))
        }
        // Marks the player for a fresh prepare and drops currentUrl, so later callbacks are
        // ignored and isPlayingUrl returns false until the next play.
        needsPrepare = true
        currentUrl = null
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        "onPlayerStateChanged playWhenReady : $playWhenReady, playbackState : $playbackState"

        // Only buffering and ready are forwarded, as codes 3 and 4; idle and ended produce no
        // callback.
        currentUrl?.let { currentUrl ->
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    preparedCallback(currentUrl, 3)

                }
                Player.STATE_READY -> {
                    preparedCallback(currentUrl, 4)

                }
                else -> {}
            }
        }
    }

    override fun onFocusGained() {
        setVolume(1f)
        if (!useHls) {
            // Resumes only a player that exists and is paused, posting event 9 with state 3 for
            // the service's current item.
            if (player != null && !player!!.isPlaying) {
                player?.playWhenReady = true
                EventBus.post(Event(9, PlayEvent(getService()?.playItem, 3)))
            }
        }
    }

    override fun onFocusLost() {
        if (!useHls) {
            // Pauses, gives up focus through the helper and posts event 9 with state 4.
            player?.let {
                it.playWhenReady = false
                getService()?.getPlayerHelper()?.abandonFocus()
                EventBus.post(Event(9, PlayEvent(getService()?.playItem, 4)))
            }
        }
    }

    override fun setDucked(ducked: Boolean) {
        // Ducking lowers the volume to 0.2; when ducked is false, HLS playback is muted and
        // non-HLS playback is paused with event 9 state 4.
        if (ducked) {
            setVolume(0.2f)
        } else {
            if (useHls) {
                setVolume(0f)
            } else {
                player?.playWhenReady = false
                EventBus.post(Event(9, PlayEvent(getService()?.playItem, 4)))
            }
        }
    }

    override fun stop() {
        releasePlayer()
    }

    fun getElapsedTimeMs(): Long {
        // Capped at 4 * 3600 * 1000 = 14,400,000 ms, which is four hours.
        return millisSince(loadStartNanos).coerceAtMost(4 * 3600 * 1000L)
    }

    override fun hasPlayer(): Boolean {
        return player != null
    }

    /**
     * Reads the service from PlayServiceBinder, which may be null before binding completes or
     * after a disconnect.
     */
    fun getService() = PlayServiceBinder.getService()

    override fun isReady(): Boolean {
        return hasPlayer()
    }

    override fun isPlayingUrl(mediaUrl: String): Boolean {
        // True only for the URL last prepared that has not been cleared by an error or release.
        return hasPlayer() && mediaUrl == currentUrl
    }

    override fun play(service: SpoonPlayService, playUrl: String, onPrepared: (String, Int) -> Unit) {
        attachService(service, onPrepared)

        // Attaching first makes the data source factory and callback exist; releasing then forces
        // startPlayback to build and prepare a new player.
        releasePlayer()
        startPlayback(service, playUrl, 0L)
    }

    override fun isAdPlaying(): Boolean {
        return false
    }

    fun pause() {
        // pause and resume only toggle playWhenReady and do nothing without a player.
        player?.playWhenReady = false
    }

    fun resume() {
        player?.playWhenReady = true
    }
}
