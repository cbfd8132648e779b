// Stand-in for YouTubePlayerSeekBar of the android-youtube-player "custom-ui" library, which Maven
// Central does not serve: a seek bar between the current time and the duration that follows the
// player's progress and reports the user's seeks. Only the members the app uses.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

/**
 * Every player callback other than current second and duration goes to the empty listener, so
 * state changes do nothing here. The library's bar also shows the loaded fraction of the video.
 */
class YouTubePlayerSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), YouTubePlayerListener by object : AbstractYouTubePlayerListener() {} {
    val videoCurrentTimeTextView = TextView(context)
    val seekBar = SeekBar(context)
    val videoDurationTextView = TextView(context)
    var youtubePlayerSeekBarListener: YouTubePlayerSeekBarListener? = null

    private var seeking = false

    init {
        addView(videoCurrentTimeTextView)
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(videoDurationTextView)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                videoCurrentTimeTextView.text = format(progress.toFloat())
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                seeking = false
                youtubePlayerSeekBarListener?.seekTo(bar.progress.toFloat())
            }
        })
    }

    private fun format(seconds: Float): String = "%d:%02d".format(seconds.toInt() / 60, seconds.toInt() % 60)

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        if (!seeking) seekBar.progress = second.toInt()
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        videoDurationTextView.text = format(duration)
        seekBar.max = duration.toInt()
    }
}
