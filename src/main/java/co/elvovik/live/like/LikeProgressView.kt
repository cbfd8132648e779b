/*
 * Draws a countdown on two bars fed by an activity-scoped LikeProgressViewModel: progRing shows
 * the position inside the current segment and progHeart the count of finished segments.
 * startCountdown sizes the bars and starts the timer. Observers added on attach copy each tick
 * into the bars and fill the heart when the last segment completes.
 */
package co.elvovik.live.like

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import co.elvovik.R
import app.databinding.LikeProgressBinding
import share.findActivity
import kotlin.math.ceil
import app.util.getAppColor

class LikeProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LikeProgressViewBase(context, attrs, defStyleAttr) {

    private val binding by lazy { LikeProgressBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Taken from the host activity, so every LikeProgressView in the same activity shares one
     * timer and its LiveData.
     */
    private val viewModel: LikeProgressViewModel by (context.findActivity() as FragmentActivity).viewModels()

    private var isFilled = false
    private var isFrozen = false

    private fun setFilledState(isFilled: Boolean) {
        binding.progHeart.progress = if (isFilled) binding.progHeart.max else 0

        binding.vDot.isVisible = isFilled
        this.isFilled = isFilled
    }

    private fun observeProgress() {
        // Without a view tree lifecycle owner nothing is observed, and the bars stay unchanged.
        val lifecycleOwner = findViewTreeLifecycleOwner()
        lifecycleOwner?.let {
            viewModel.seconds.observe(it) { progress ->
                binding.progRing.progress = progress
            }
            viewModel.minutes.observe(it) { progress ->
                binding.progHeart.progress = progress

                // 마지막 순간이면 dot 표시
                if(binding.progHeart.max == progress) {
                    // The tint is set before filling; progress already equals max here, so a
                    // frozen view turns gray.
                    setProgressHeartTint(isFrozen)
                    setFilledState(true)
                }
            }
        }
    }

    private fun setProgressHeartTint(isFreeze: Boolean) {
        binding.progHeart.progressTintList =
            if(isFreeze && binding.progHeart.progress == binding.progHeart.max) {
                ColorStateList.valueOf(getAppColor(R.color.eternal_gray30))
            } else {
                ColorStateList.valueOf(getAppColor(R.color.eternal_red100))
            }
    }

    /**
     * streamDuration is the number of ticks left: with duration 150 and streamDuration 30 the
     * timer emits 121 to 150, and 0 fills the heart at once.
     */
    fun startCountdown(duration: Int, streamDuration: Int) {
        viewModel.reset()
        setFilledState(false)

        setDuration(duration)

        if (streamDuration == 0) {
            setFilledState(true)
        } else {
            viewModel.startTimer(
                start = duration - streamDuration + 1,
                count = streamDuration,
                maxProgress = binding.progRing.max
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeProgress()
    }

    private fun setDuration(duration: Int) {
        // Example: duration 150 gives 3 segments of 50 ticks, so tick 150 maps to heart 3 of 3.
        val minute = ceil(duration / 60f).toInt()
        binding.progHeart.max = minute
        binding.progRing.max = (duration / minute)
    }

    fun setFreeze(isFreeze: Boolean) {
        // A disabled root stops the click listener from firing.
        binding.root.isEnabled = !isFreeze
        isFrozen = isFreeze
        setProgressHeartTint(isFreeze)
    }

    fun setOnClickHeartListener(action: (Boolean) -> Unit) {
        binding.root.setOnClickListener {
            action.invoke(isFilled)
        }
    }

    companion object
}
