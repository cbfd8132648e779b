package app.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class AnimationUtils2 {

    companion object {
        /**
         * One interpolator instance is shared by every call.
         */
        private val interpolator: FastOutSlowInInterpolator = FastOutSlowInInterpolator()

        fun fadeIn(view: View?) {
            if (view == null) return
            ViewCompat.animate(view).alpha(1.0f).setDuration(500L).withLayer().setListener(null).start()
        }

        /**
         * Fades in a view from alpha 0, then sets its visibility to [visibility] after the animation.
         */
        fun fadeInThenShow(view: View?, visibility: Int) {
            if (view == null) return
            // Resetting alpha first makes the fade start from transparent whatever the view's
            // prior alpha.
            view.alpha = 0f
            ViewCompat.animate(view)
                .alpha(1.0f)
                .setDuration(500L)
                .withLayer()
                .setListener(SetVisibilityOnEndA(visibility))
                .start()
        }

        /**
         * Makes a view visible at alpha 0 and animates alpha from 0→1.
         */
        fun fadeInImmediate(view: View?) {
            view?.let {
                it.alpha = 0f
                // Visibility is set before the animation so the fade can be seen.
                it.visibility = View.VISIBLE
                // Clearing the listener stops one left by an earlier animate() call on this view
                // from firing at this animation's end.
                it.animate().alpha(1f).setDuration(500L).setListener(null)
            }
        }

        /**
         * Fades in with the shared interpolator, then sets visibility after the animation.
         */
        fun fadeInInterpolated(view: View?, visibility: Int) {
            if (view == null) return
            ViewCompat.animate(view)
                .alpha(1.0f)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(SetVisibilityOnEndB(visibility))
                .start()
        }

        fun fadeOut(view: View?) {
            if (view == null) return
            ViewCompat.animate(view).alpha(0.0f).setDuration(500L).withLayer().start()
        }

        /**
         * Fades out over [durationMs], then sets [visibility] and resets alpha to 1.
         */
        fun fadeOut(view: View?, visibility: Int, durationMs: Long) {
            if (view == null) return
            view.alpha = 1f
            ViewCompat.animate(view)
                .alpha(0.0f)
                .setDuration(durationMs)
                .withLayer()
                .setListener(SetAlphaVisibilityOnEnd(visibility))
                .start()
        }

        /** fadeOutThenHide under the name the fan board uses. */
        fun fadeOut(view: View?, visibility: Int) = fadeOutThenHide(view, visibility)

        /**
         * Fades out a view, then sets its visibility to [visibility] and resets alpha to 1.
         */
        fun fadeOutThenHide(view: View?, visibility: Int) {
            if (view == null) return
            // Alpha jumps to 1 at call time so the fade-out always starts from opaque.
            view.alpha = 1f
            ViewCompat.animate(view)
                .alpha(0.0f)
                .setDuration(500L)
                .withLayer()
                .setListener(SetAlphaVisibilityOnEnd(visibility))
                .start()
        }

        /**
         * Fades out a view after a delay, then sets its visibility.
         */
        fun fadeOutDelayed(view: View?, visibility: Int, startDelayMs: Long) {
            if (view == null) return
            // Alpha becomes 1 immediately, not after startDelayMs, so the view is opaque during
            // the delay.
            view.alpha = 1f
            ViewCompat.animate(view)
                .alpha(0.0f)
                .setDuration(500L)
                .setStartDelay(startDelayMs)
                .withLayer()
                .setListener(SetVisibilityOnDelayEnd(visibility))
                .start()
        }

        /**
         * Fades out with the shared interpolator, then sets visibility after the animation.
         */
        fun fadeOutInterpolated(view: View?, visibility: Int) {
            if (view == null) return
            ViewCompat.animate(view)
                .alpha(0.0f)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(SetVisibilityInterpolatedEnd(visibility))
                .start()
        }

        /**
         * Shows [view] as a loading placeholder that pulses until stopImageThumbAnim.
         */
        fun startImageThumbAnim(view: View?) {
            if (view == null) return
            view.visibility = View.VISIBLE
            view.alpha = 1f
            view.tag = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f).apply {
                duration = 600L
                repeatMode = android.animation.ValueAnimator.REVERSE
                repeatCount = android.animation.ValueAnimator.INFINITE
                start()
            }
        }

        /** Ends the pulse of startImageThumbAnim and gives [view] [visibility]. */
        fun stopImageThumbAnim(view: View?, visibility: Int) {
            if (view == null) return
            (view.tag as? ObjectAnimator)?.cancel()
            view.tag = null
            view.alpha = 1f
            view.visibility = visibility
        }

        /**
         * Fades a view over [duration] ms toward [toVisibility]: in for VISIBLE, else out, after
         * which the visibility is set.
         */
        fun animateVisibility(view: View?, toVisibility: Int, duration: Long) {
            if (view == null) return
            if (toVisibility == View.VISIBLE) {
                view.alpha = 0f
                view.visibility = View.VISIBLE
                ViewCompat.animate(view).alpha(1.0f).setDuration(duration).withLayer().setListener(null).start()
            } else {
                view.alpha = 1f
                ViewCompat.animate(view)
                    .alpha(0.0f)
                    .setDuration(duration)
                    .withLayer()
                    .setListener(SetAlphaVisibilityOnEnd(toVisibility))
                    .start()
            }
        }

        /**
         * Fades in a view while sliding it in from the right.
         */
        fun fadeSlideIn(view: View) {
            // The fade runs 1500 ms and the slide 1000 ms, so the view stops moving while still
            // fading in.
            val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(1500L)
            // The width is read now. An unmeasured view has width 0 and does not slide.
            val slideIn = ObjectAnimator.ofFloat(view, "translationX", view.width.toFloat(), 0f)
                .setDuration(1000L)
            AnimatorSet().apply {
                playTogether(fadeIn, slideIn)
                start()
            }
        }
    }
}
