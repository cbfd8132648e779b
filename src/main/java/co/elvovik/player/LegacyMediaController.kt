package co.elvovik.player

import android.net.Uri
import android.os.Build
import android.util.Log
import appinfo.AppVersion
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import logging.toLogMessage
import pj.l_2
import pj.y_2
import ti.i0_2
import ti.p0_2

class LegacyMediaController(
    private val player: p0_2,
    private val assetDataSource: AssetDataSource) {

    fun getDuration(): Long = player.M()

    /**
     * Returns null when the asset cannot be opened, and prepareAsset then never invokes
     * onPrepared.
     */
    private fun buildAssetMediaSource(uri: Uri) : l_2? {
        return try {
            // The source is opened first so the media source can be built from the uri the opened
            // source reports, not the raw argument.
            assetDataSource.a(ek.g_2(uri))

			// Every call to this factory returns the same assetDataSource instance rather than a
			// fresh one.
			val dataSourceFactory : DataSource.Factory = DataSource.Factory { assetDataSource }
			val mediaSourceFactory : y_2.a_2 = y_2.a_2(dataSourceFactory)
			return mediaSourceFactory.a(assetDataSource.uri)
        } catch (e : FileDataSource.FileDataSourceException) {
            Log.e("[WAVELY_PLAYER]", "[LegacyMediaExoPlayer] [buildAssetMediaSource] Exception occurred : ${e.toLogMessage()}", e)
			null
        }
    }

    private fun buildUrlMediaSource(uri: Uri) : l_2 {
		// A new HTTP factory and user agent are built for each URL.
		val dataSourceFactory = DefaultHttpDataSourceFactory(buildUserAgent("WavelyApp"))
		val mediaSourceFactory : y_2.a_2 = y_2.a_2(dataSourceFactory)
		return mediaSourceFactory.a(uri)
    }


    fun seekAndPlay(pos: Long = 0, onPrepared: (() -> Unit)? = null) {
        player.J(object : i0_2.a_2 {
            override fun L(playWhenReady: Boolean, playbackState: Int) {
                // 4: playback ended
                if (playWhenReady && playbackState == 4) {
                    onPrepared?.invoke()
                    player.Q(this)
                }
            }

            override fun B(error: ExoPlaybackException) {
                player.Q(this)
            }
        })

        player.m(pos)
        player.V(true)
    }

    fun prepareAsset(assetFileName: String, onPrepared: () -> Unit) {

        player.J(object : i0_2.a_2 {
            override fun L(playWhenReady: Boolean, playbackState: Int) {
                // 3: ready to play
                if (!playWhenReady && playbackState == 3) {
                    onPrepared.invoke()
                    player.Q(this)
                }
            }

            override fun B(error: ExoPlaybackException) {
                player.Q(this)
            }
        })

        player.V(false)
        val uri: Uri = Uri.parse(assetFileName)
        buildAssetMediaSource(uri)?.let {
            player.O(it, true, false)
        }
    }

    fun prepareUrl(url: String, onPrepared: () -> Unit) {
        player.J(object : i0_2.a_2 {
            override fun L(playWhenReady: Boolean, playbackState: Int) {
                // 3: ready to play
                if (!playWhenReady && playbackState == 3) {
                    onPrepared.invoke()
                    player.Q(this)
                }
            }

            override fun B(error: ExoPlaybackException) {
                player.Q(this)
            }
        })

        player.V(false)
        val uri: Uri = Uri.parse(url)
        player.O(buildUrlMediaSource(uri), true, false)
    }

    fun setMuted(muted: Boolean) {
        player.X(if (muted) 0.toFloat() else 1.toFloat())
    }

    companion object {

        /**
         * For example, name "WavelyApp", version name 1.2.3, code 45 and release 10 give
         * "WavelyApp/1.2.3(45) [Linux;Android 10] ExoPlayerLib/2.11.7". Note there is no space
         * before "(".
         */
        fun buildUserAgent(applicationName: String): String {

            return (applicationName + "/" + AppVersion.versionName() + "(" + AppVersion.versionCode()).toString() +
                    ") [Linux;Android " + Build.VERSION.RELEASE +
                    "] ExoPlayerLib/2.11.7"
        }
    }
}
