/*
 * Shows a non-cancelable dialog for received gift codes whose icon drops in and fades in each time
 * the window gains focus. The init block inflates the layout, passes giftCount to the binding and
 * makes the button close the dialog. One AnimatorSet is kept for the dialog's lifetime and
 * replayed on focus. Losing focus or stopping cancels it, and the icon is left visible.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.OvershootInterpolator
import androidx.databinding.DataBindingUtil
import app.databinding.CardActionBinding
import co.elvovik.R

class GiftCodeReceiveDialog(context: Context, private val giftCount: Int,) :
    Dialog(context, R.style.OnBoardingEventDialog) {

    private lateinit var binding: CardActionBinding
    private val animatorSet: AnimatorSet = AnimatorSet()

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)

        binding = DataBindingUtil.inflate<CardActionBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_giftcode_receive,
            null,
            false
        )
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        // The gift count is handed to the layout's position variable.
        binding.setPosition(giftCount)
        binding.buttonAction.setOnClickListener { dismiss() }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here keeps the animation from running while the dialog is stopped.
        if (animatorSet.isRunning || animatorSet.isStarted) animatorSet.cancel()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val iconAnimator =
                ObjectAnimator.ofFloat(binding.imageIcon, "translationY", -binding.imageIcon.height.toFloat(),0f).apply {
                    duration = 600L
                    interpolator = OvershootInterpolator()
                }
            val alphaAnimator =
                ObjectAnimator.ofFloat(binding.imageIcon, "alpha", 0f, 1f).apply { duration = 300L }
            // Animators join the set only the first time. On later focus gains the newly built
            // pair is dropped and the original pair replays.
            if (animatorSet.childAnimations.isEmpty()) animatorSet.playTogether(iconAnimator, alphaAnimator)
            // Old listeners are cleared so that repeated focus gains do not stack duplicate
            // callbacks.
            animatorSet.removeAllListeners()
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    binding.imageIcon.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.imageIcon.visibility = View.VISIBLE
                }
            })
            binding.imageIcon.visibility = View.VISIBLE
            animatorSet.start()
        } else {
            // The animation is cancelled on focus loss, and the icon is kept visible so it never
            // stays hidden or half faded.
            if (animatorSet.isRunning || animatorSet.isStarted) animatorSet.cancel()
            binding.imageIcon.visibility = View.VISIBLE
        }
    }
}
