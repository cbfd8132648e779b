package co.elvovik.live

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.adapter.LiveMoreMenuOption
import app.databinding.LiveFragmentBinding
import app.databinding.ProfileHeaderBinding
import extensions.fadeIn
import kotlinx.coroutines.delay
import app.toast.ToastManager

class LiveFragment : Fragment() {
    private lateinit var binding: LiveFragmentBinding

    private val onMoreMenuOptionSelected: (LiveMoreMenuOption) -> Unit = { option ->
        onMoreMenuOptionClick(option)
        refreshMoreMenu()
    }

    /**
     * Returns the fade as a deferred action; nothing animates until the caller invokes it.
     */
    private fun fadeInProfileHeader(header: ProfileHeaderBinding): () -> Unit = {
        header.root.fadeIn()
    }

    suspend fun joinUserAnimation(toast: ToastManager.ToastMessage) {
        // When detached there is no activity, so this returns without clearing the toast queue.
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            ToastManager.clearToasts()
            return
        }

        // Any exception, including the cancellation thrown by delay, clears the queue and skips
        // the fade-out.
        try {
            showLottieUrl(toast.title)

            binding.joinUserText.text = HtmlCompat.fromHtml(
                String.format(SpoonApplication.appContext.getString(R.string.live_join_user_text), toast.message),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
            )

            binding.joinUserView.apply {
                // The null listener drops the GONE handler an earlier fade-out left on this view's
                // animator, so the fade-in isn't hidden when it ends.
                alpha = 0F
                visibility = View.VISIBLE
                animate().alpha(1F).setDuration(300L).setListener(null)
            }

            // Keep the notice visible until the fade-out of 300 ms and its lead time fit into the duration
            delay(toast.durationMillis - 600L)
        } catch (e: Exception) {
            ToastManager.clearToasts()
            return
        }

        try {
            // Returns without waiting for the fade; the view turns GONE only when the 300 ms fade
            // ends.
            binding.joinUserView.animate().alpha(
                0F,
            ).setDuration(300L).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.joinUserView.visibility = View.GONE
                }
            })
        } catch (e: Exception) {
            ToastManager.clearToasts()
        }
    }
}
