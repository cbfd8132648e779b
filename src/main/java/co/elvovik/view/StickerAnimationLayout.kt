/*
 * Plays floating sticker animations over this layout, reusing a fixed pool of 50 hidden image
 * views. A sticker is pushed into a throttling queue, and one subscription to the queue's stream
 * of drawable lists picks 8 random drawables per batch. The batch is dropped unless at least 8
 * pooled views are idle. Otherwise each drawable claims an idle view on the main thread and starts
 * after a growing delay. Each view grows while it follows a random cubic Bezier path from bottom
 * centre to the top edge, fading out over 4 seconds, and is released when its animation ends.
 */
package co.elvovik.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import co.elvovik.R
import co.elvovik.store.model.Sticker
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.random.Random
import app.throttle.StickerQueue
import app.util.getSdkVersion

class StickerAnimationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val glide by lazy { Glide.with(context) }
    /**
     * Side length in pixels of every animated view, used for its layout params, the Glide size
     * override and the path's start point.
     */
    private val aniSize by lazy { resources.getDimensionPixelSize(R.dimen.ani_size) }
    private val lp by lazy {
        LayoutParams(aniSize, aniSize).apply {
            addRule(CENTER_HORIZONTAL, TRUE)
            addRule(ALIGN_PARENT_BOTTOM, TRUE)
        }
    }
    /**
     * Built once at construction: 50 views share one bottom-centre layout params object and start
     * GONE, so no view is created while animating.
     */
    private val aniViews = (1..50).map {
        ImageView(context).apply {
            layoutParams = lp
            visibility = View.GONE
            addView(this)
        }.let { AniViewWrapper(it) }
    }

    private val aniQueue = StickerQueue(getSdkVersion())
    private val disposables = CompositeDisposable()

    fun playSticker(sticker: Sticker) {
        aniQueue.enqueue(sticker)
        // The stream is subscribed only while nothing is in the composite, which is the case at
        // first use and again after detaching clears it.
        if (disposables.size() == 0) {
            aniQueue.stream
                .filter(::hasStickerDrawables)
                .map(::pickStickerDrawables)
                .filter { hasIdleViews(this, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { startAnimations(this, it) }
                .addTo(disposables)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing also disposes pending delayed starts, and their doOnDispose hooks mark the
        // reserved views idle again.
        disposables.clear()
    }

    /**
     * The scale and path animators run together, and the listener ties the view's visibility and
     * pool state to the animation's lifetime.
     */
    private fun buildAnimator(target: AniViewWrapper): Animator {
        return AnimatorSet().apply {
            val aniSet1 = createScaleAnimator(target.imageView)
            val aniSet2 = createPathAnimator(target.imageView)
            playTogether(aniSet1, aniSet2)
            setTarget(target.imageView)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Hiding the view and clearing the flag on end is what lets startAnimations
                    // claim this view again.
                    target.imageView.visibility = View.GONE
                    target.isAnimating = false
                }

                override fun onAnimationStart(animation: Animator) {
                    target.imageView.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        }
    }

    private fun createPathAnimator(target: View): ValueAnimator {
        // Read when the animator is built, so the path fits the layout's size at that moment;
        // before measurement both are zero.
        val w = measuredWidth
        val h = measuredHeight
        // The first control point's y is halved, keeping it in the upper half, while the second
        // can fall anywhere vertically.
        val p1 = randomPoint(2)
        val p2 = randomPoint(1)
        return ValueAnimator.ofObject(
            // Cubic Bezier curve from start to end through the two control points
            TypeEvaluator<PointF> { t, a, b ->
                PointF().apply {
                    val f = 1f - t
                    val c0 = f.times(f).times(f)
                    // c1 is 3(1-t)²t and c2 is 3(1-t)t², so the four weights sum to 1. At t = 0.5
                    // they are 0.125, 0.375, 0.375 and 0.125.
                    val c1 = f.times(3f.times(f)).times(t)
                    val c2 = 3f.times(f).times(t).times(t)
                    val c3 = t.times(t).times(t)

                    x = a.x.times(c0) +
                            p1.x.times(c1) +
                            p2.x.times(c2) +
                            b.x.times(c3)
                    y = a.y.times(c0) +
                            p1.y.times(c1) +
                            p2.y.times(c2) +
                            b.y.times(c3)
                }
            },
            PointF(((w - aniSize) / 2).toFloat(), (h - aniSize).toFloat()),
            PointF(Random.nextInt(max(w, 1)).toFloat(), 0f)
        ).apply {
            addUpdateListener { animator ->
                (animator.animatedValue as PointF).let { p ->
                    target.x = p.x
                    target.y = p.y
                }
                // Opacity falls as the animation advances, reaching 0 at the end of the path.
                target.alpha = 1 - animator.animatedFraction
            }
            setTarget(target)
            duration = 4000
        }
    }

    private fun createScaleAnimator(target: View): AnimatorSet {
        // The final scale is random in the range 1 to 1.6, and the view grows to it from zero.
        val scale = 1 + 0.6f.times(Random.nextFloat())
        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(target, SCALE_X, 0f, scale),
                ObjectAnimator.ofFloat(target, SCALE_Y, 0f, scale)
            )
            setTarget(target)
        }
    }

    private fun randomPoint(scale: Int) =
        PointF(
            Random.nextInt(max(measuredWidth - 100, 1)).toFloat(),
            Random.nextInt(max(measuredHeight - 100, 1)) / scale.toFloat()
        )

    /**
     * The sticker image is loaded at aniSize and the animation is started at once, so the view
     * becomes visible as it starts moving.
     */
    private fun showSticker(drawable: Drawable, target: AniViewWrapper) {
        target.imageView.setBackgroundColor(Color.TRANSPARENT)
        glide.load(drawable)
            .override(aniSize)
            .into(target.imageView)
        buildAnimator(target).start()
    }

    companion object {
        /**
         * Each drawable takes the first idle view and marks it busy at once, so later drawables in
         * the same batch skip it. The first starts immediately and the rest are delayed.
         */
        private fun startAnimations(layout: StickerAnimationLayout, stickerDrawables: List<Drawable>) {
            var delay = 0L
            var interval = 500L
            stickerDrawables.mapIndexed { idx, original ->
                layout.aniViews.firstOrNull { !it.isAnimating }
                    ?.also { it.isAnimating = true }
                    ?.let { wrapper ->
                        if (idx == 0) {
                            layout.showSticker(original, wrapper)
                        } else {
                            // Each following sticker starts a little sooner after the previous one
                            interval -= idx * 2L
                            // The gap shrinks by twice the index each time. The gaps are 498, 494
                            // and 488 ms, giving start delays of 498, 992 and 1480 ms for indexes
                            // 1 to 3.
                            delay += interval

                            Single.just(original to wrapper)
                                .delay(delay, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnDispose { wrapper.isAnimating = false }
                                .subscribe(
                                    { layout.showSticker(it.first, it.second) },
                                    ::onAnimationError
                                )
                                .addTo(layout.disposables)
                        }
                    }
            }
        }

        /**
         * Errors from a delayed start are ignored.
         */
        private fun onAnimationError(e: Throwable) = Unit

        private fun hasStickerDrawables(stickerDrawables: List<Drawable>): Boolean {
            return stickerDrawables.isNotEmpty()
        }

        private fun pickStickerDrawables(stickerDrawables: List<Drawable>): List<Drawable> {
            // Draws 8 picks with repetition, so one sticker can appear several times in a batch,
            // and a single-drawable list yields 8 copies.
            return List(8) { stickerDrawables.random(Random) }

        }

        private fun hasIdleViews(layout: StickerAnimationLayout, stickerDrawables: List<Drawable>): Boolean {
            // Compares against the picked list, so in the stream this requires at least 8 idle
            // views.
            return layout.aniViews.filter { !it.isAnimating }.size >= stickerDrawables.size
        }
    }

    /**
     * Pairs a pooled view with its busy flag. The flag is read and written on the main thread by
     * the stream, the delayed starts and the end listener.
     */
    private data class AniViewWrapper(
        val imageView: ImageView,
        var isAnimating: Boolean = false
    )
}
