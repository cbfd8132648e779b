/*
 * Draws a row of solid-colour bars along the bottom edge and animates their vertical scale like a
 * level meter. Styled attributes fix the bar count, width, colour, margins and duration at
 * construction, when initBars creates the child views. startAnimation builds one AnimatorSet of
 * random keyframe animators on its first call and afterwards only resumes it. stopAnimation pauses
 * that set and runs a short set that drops every bar to a tenth of its height. The animating flag
 * stops repeated start or stop calls from acting twice.
 */
package co.elvovik.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import co.elvovik.R
import java.util.Random

class EqualizerView : LinearLayout {
    /**
     * Bar views in left-to-right order; the same list drives both animator sets.
     */
    private val bars: MutableList<View> = ArrayList()
    private var animating: Boolean = false
    /**
     * Holds the running bars' animators until the first stop, which clears it and fills it with
     * the stop animators.
     */
    private val animators: MutableList<Animator?> = ArrayList()
    private var viewHeight: Int = 0
    private var repeat: Boolean
    private var duration: Int
    private var barColor: Int
    private var barCount: Int
    private var barWidth: Int
    private var barMarginStart: Int
    private var barMarginEnd: Int

    private var startAnimator: AnimatorSet? = null
    private var stopAnimator: AnimatorSet? = null

    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EqualizerView,
            0, 0
        )

        // Defaults when an attribute is missing: 20 bars, a 6000 ms cycle, no fixed bar width and
        // 1 px margins on each side.
        try {
            this.repeat = typedArray.getBoolean(7, false)
            this.barColor = typedArray.getInt(2, -0xbbbbbc)
            this.duration = typedArray.getInt(0, 6000)
            this.barCount = typedArray.getInt(3, 20)
            this.barWidth = typedArray.getDimension(4, -1.0f).toInt()
            this.barMarginStart = typedArray.getDimension(5, 1.0f).toInt()
            this.barMarginEnd = typedArray.getDimension(6, 1.0f).toInt()
        } finally {
            // Recycled in finally so the typed array is released even if a read throws.
            typedArray.recycle()
        }
        this.initBars()
    }

    private fun initBars() {
        this.orientation = HORIZONTAL
        this.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

        for (i in 0 until this.barCount) {
            val bar = View(this.context)
            val params = LayoutParams(this.barWidth, LayoutParams.MATCH_PARENT)

            // A non-negative width is used as given; the default of -1 instead gives every bar
            // weight 1, so the bars split the row equally.
            params.weight = if ((this.barWidth > -1)) 0.0f else 1.0f
            params.setMargins(this.barMarginStart, 0, this.barMarginEnd, 0)
            bar.layoutParams = params
            bar.setBackgroundColor(this.barColor)
            this.addView(bar)
            this.setPivots(bar)
            bars.add(bar)
        }

        // Records the laid-out height once it is non-zero, then removes itself so it runs only
        // once.
        this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (this@EqualizerView.height > 0) {
                    viewHeight = getHeight()
                    this@EqualizerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } }
        })
    }

    /**
     * Puts the pivot at the bar's bottom edge once its height is known, so scaleY shrinks and
     * grows from the base rather than the centre.
     */
    private fun setPivots(bar: View) {
        bar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (bar.height > 0) {
                    bar.pivotY = bar.height.toFloat()
                    bar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    fun startAnimation() {
        if (this.animating) {
            return
        }

        this.animating = true
        // The first start builds the animators; a later start only resumes the paused set, so the
        // bar patterns carry over across start and stop cycles.
        if (startAnimator == null) {
            for (i in bars.indices) {
                val r = Random()
                val size = 30
                val frames = FloatArray(size)

                // Thirty random keyframes in [0, 1) per bar become scaleY values spread evenly
                // over the cycle; with the default 6000 ms, each of the 29 steps lasts about 207
                // ms.
                for (j in 0..<size) {
                    frames[j] = r.nextFloat()
                }

                val anim = ObjectAnimator.ofFloat(bars.get(i), "scaleY", *frames)
                anim.repeatCount = ValueAnimator.INFINITE
                // Infinite reverse repeat plays the keyframes forward and then backward, so the
                // loop has no jump.
                anim.repeatMode = ValueAnimator.REVERSE
                this.animators.add(anim)
            }
            val set = AnimatorSet()
            set.playTogether(this.animators)
            set.duration = duration.toLong()
            set.interpolator = LinearInterpolator()
            set.start()
            startAnimator = set
        } else if (startAnimator!!.isPaused) {
            startAnimator!!.resume()
        }
    }

    val isAnimating: Boolean
        get() = animating

    fun stopAnimation() {
        if (!this.animating) {
            return
        }

        this.animating = false

        // Pauses rather than cancels, so the next startAnimation can resume from the same point.
        if (startAnimator != null && startAnimator!!.isRunning && startAnimator!!.isStarted) {
            startAnimator!!.pause()
        }

        // The stop set is built once; later stops restart it only if it is not already started.
        if (stopAnimator == null) {
            animators.clear()
            val barStopAnimations = ArrayList<Animator?>(bars.size)
            for (bar in bars) {
                barStopAnimations.add(
                    ObjectAnimator.ofFloat(
                        bar,
                        "scaleY",
                        0.1f
                    )
                )
            }

            this.animators.addAll(barStopAnimations)

            val set = AnimatorSet()
            set.playTogether(this.animators)
            // All bars reach a scale of 0.1 within 200 ms.
            set.duration = ONE_FRAME_DURATION.toLong()
            set.start()
            stopAnimator = set
        } else if (!stopAnimator!!.isStarted) {
            stopAnimator!!.start()
        }
    }

    /**
     * Changes only the flag and not any animator, so it decides whether the next start or stop
     * call returns early.
     */
    fun setAnimating(animating: Boolean) {
        this.animating = animating
    }

    companion object {
        private const val ONE_FRAME_DURATION: Int = 200
    }
}
