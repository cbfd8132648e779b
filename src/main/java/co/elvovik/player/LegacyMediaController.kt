/*
 * Drives an ExoPlayer instance for progressive playback from either a bundled asset or an HTTP
 * URL, and reports back to callers through one-shot player listeners. Each prepare method first
 * registers a listener, turns off playWhenReady and then prepares a source, so the listener fires
 * once the player is ready while paused and then removes itself. seekAndPlay resumes from a
 * position and reports when playback ends. An error only unregisters the listener, so the callback
 * is not invoked on failure.
 */
package co.elvovik.player

import android.net.Uri
import android.os.Build
import android.util.Log
import app.util.AppInfo as AppVersion
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import app.error.mapping.toLogMessage

class LegacyMediaController(
    private val player: SimpleExoPlayer,
    private val assetDataSource: AssetDataSource) {

    fun getDuration(): Long = player.getDuration()

    private fun buildAssetMediaSource(uri: Uri) : MediaSource? {
        // Opens the asset once to resolve its URI and fail early if it is missing, then closes it;
        // the factory below hands this same AssetDataSource instance to the player for every read.
        return try {
            assetDataSource.open(DataSpec(uri))
            val openedUri = assetDataSource.uri
            assetDataSource.close()

			val dataSourceFactory : DataSource.Factory = DataSource.Factory { assetDataSource }
			val mediaSourceFactory : ProgressiveMediaSource.Factory = ProgressiveMediaSource.Factory(dataSourceFactory)
			return mediaSourceFactory.createMediaSource(openedUri)
        } catch (e : AssetDataSource.AssetDataSourceException) {
            Log.e("[WAVELY_PLAYER]", "[LegacyMediaExoPlayer] [buildAssetMediaSource] Exception occurred : ${e.toLogMessage()}", e)
			null
        }
    }

    private fun buildUrlMediaSource(uri: Uri) : MediaSource {
		// Plain HTTP source whose user agent is built from the app's version details by
		// buildUserAgent.
		val dataSourceFactory = DefaultHttpDataSourceFactory(buildUserAgent("WavelyApp"))
		val mediaSourceFactory : ProgressiveMediaSource.Factory = ProgressiveMediaSource.Factory(dataSourceFactory)
		return mediaSourceFactory.createMediaSource(uri)
    }


    fun seekAndPlay(pos: Long = 0, onPrepared: (() -> Unit)? = null) {
        player.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // 4: playback ended
                if (playWhenReady && playbackState == 4) {
                    onPrepared?.invoke()
                    player.removeListener(this)
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                player.removeListener(this)
            }
        })

        player.seekTo(pos)
        player.setPlayWhenReady(true)
    }

    fun prepareAsset(assetFileName: String, onPrepared: () -> Unit) {

        player.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // 3: ready to play
                if (!playWhenReady && playbackState == 3) {
                    onPrepared.invoke()
                    player.removeListener(this)
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                player.removeListener(this)
            }
        })

        // Must be false before prepare, because the listener reacts only to the ready state with
        // playWhenReady false.
        player.setPlayWhenReady(false)
        val uri: Uri = Uri.parse(assetFileName)
        buildAssetMediaSource(uri)?.let {
            // resetPosition true starts from the beginning of the new source, and resetState false
            // leaves the rest of the player state as it is.
            player.prepare(it, true, false)
        }
    }

    fun prepareUrl(url: String, onPrepared: () -> Unit) {
        player.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // 3: ready to play
                if (!playWhenReady && playbackState == 3) {
                    onPrepared.invoke()
                    player.removeListener(this)
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                player.removeListener(this)
            }
        })

        player.setPlayWhenReady(false)
        val uri: Uri = Uri.parse(url)
        player.prepare(buildUrlMediaSource(uri), true, false)
    }

    fun setMuted(muted: Boolean) {
        // Full volume is 1 and silence is 0; muting does not pause playback.
        player.setVolume(if (muted) 0.toFloat() else 1.toFloat())
    }

    companion object {

        /**
         * Produces, for example, WavelyApp/<versionName>(<versionCode>) [Linux;Android <release>]
         * followed by the ExoPlayer library tag, used as the user agent on URL requests.
         */
        fun buildUserAgent(applicationName: String): String {

            return (applicationName + "/" + AppVersion.versionName + "(" + AppVersion.versionCode).toString() +
                    ") [Linux;Android " + Build.VERSION.RELEASE +
                    "] ExoPlayerLib/2.11.7"
        }
    }
}
