// Stand-in for FadeViewHelper of the android-youtube-player "custom-ui" library, which Maven Central
// does not serve: shows and hides a player's control panel, and hides it again after a delay while
// the video plays. Only the members the app calls.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.utils

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class FadeViewHelper(private val targetView: View) : AbstractYouTubePlayerListener() {
    var animationDuration = 300L
    var fadeOutDelay = 3000L

    private var isPlaying = false
    private val fadeOut = Runnable { fade(0f) }

    fun toggleVisibility() = fade(if (targetView.alpha > 0f && targetView.visibility == View.VISIBLE) 0f else 1f)

    private fun fade(finalAlpha: Float) {
        targetView.removeCallbacks(fadeOut)
        if (finalAlpha > 0f) targetView.visibility = View.VISIBLE
        targetView.animate().alpha(finalAlpha).setDuration(animationDuration).withEndAction {
            if (finalAlpha == 0f) targetView.visibility = View.GONE
            else if (isPlaying) targetView.postDelayed(fadeOut, fadeOutDelay)
        }.start()
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        isPlaying = state == PlayerConstants.PlayerState.PLAYING
        targetView.removeCallbacks(fadeOut)
        if (isPlaying) targetView.postDelayed(fadeOut, fadeOutDelay) else fade(1f)
    }
}
