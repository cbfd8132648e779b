// Stand-in for YouTubePlayerSeekBarListener of the android-youtube-player "custom-ui" library,
// which Maven Central does not serve: told the second the user dragged the seek bar to.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views

interface YouTubePlayerSeekBarListener {
    fun seekTo(time: Float)
}
