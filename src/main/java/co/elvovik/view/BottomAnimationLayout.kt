/*
 * Floats images upward from the bottom centre of the layout. A fixed pool of image views is made
 * once, and each startNextAnimation call takes the next view in round-robin order. It loads a
 * random sticker or heart drawable into that view and runs a scale and curved move together. The
 * move lasts four seconds, ending at a random point on the top edge while fading out. Animators
 * are tracked per view so that reusing a view cancels its earlier run. setSticker swaps the
 * drawable set used by later calls.
 */
package co.elvovik.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import co.elvovik.R
import co.elvovik.store.model.Sticker
import co.elvovik.store.model.getDrawables
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

/**
 * 스티커 이미지 또는 기본 하트 drawable 셋으로
 * 아래에서 떠오르는 애니메이션을 관리
 */
class BottomAnimationLayout @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

	private val glide: RequestManager by lazy { Glide.with(context) }
	private val aniSize: Int by lazy { resources.getDimensionPixelSize(R.dimen.ani_size) }
	/**
	 * Shared by all pooled views: it sizes them from ani_size and anchors them at bottom centre.
	 * The animation then moves them by setting x and y.
	 */
	private val lp: RelativeLayout.LayoutParams by lazy {
		RelativeLayout.LayoutParams(aniSize, aniSize).apply {
			addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
			// 시작점은 가장 아래쪽, 가운데
			addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
		}
	}

	// 스티커의 애니메이션 이미지
	// 이미지가 없을 경우 기본 하트 이미지셋을 사용
	private var stickerDrawables: Array<Drawable>? = null

	private var sticker: Sticker? = null

	// 최초 생성자 호출시 초기화
	private val imageViews: List<ImageView>
	private val heartDrawables: Array<Drawable?> by lazy {
		arrayOf(
			ContextCompat.getDrawable(context, R.drawable.main_cast_heart_1),
			ContextCompat.getDrawable(context, R.drawable.main_cast_heart_2),
			ContextCompat.getDrawable(context, R.drawable.main_cast_heart_3),
			ContextCompat.getDrawable(context, R.drawable.main_cast_heart_4)
		)
	}
	/**
	 * This count of started animations, taken modulo the pool size, picks the view. For example,
	 * the 51st call gets index 50 % 50 = 0 and reuses the first view.
	 */
	var lastAnimationCounter = AtomicInteger()
	// 뷰별로 마지막에 시작한 애니메이터
	private val runningAnimators = HashMap<View, Animator>()
	/**
	 * A fresh random pick on each read. Sticker drawables are used while they are non-null;
	 * otherwise one of the four hearts is picked.
	 */
	private val currentDrawableImage: Drawable?
		get() = stickerDrawables?.random() ?: heartDrawables.random()

	init {
		// 50개의 ImageView 를 미리 만들어 두고 돌려가며 사용
		imageViews = (1..50).map {
			ImageView(context).apply {
				layoutParams = lp
				this@BottomAnimationLayout.addView(this)
			}
		}
	}

	private fun createAnimator(target: View): Animator {
		return AnimatorSet().apply {
			playTogether(
				createScaleAnimator(target),
				createMoveAnimator(target)
			)
			setTarget(target)
		}
	}

	private fun createMoveAnimator(target: View): ValueAnimator {
		val width = measuredWidth
		val height = measuredHeight
		// Starts with the image horizontally centred at the bottom. For example, a width of 500
		// and aniSize of 100 give x = 200 and y = height - 100. It ends at a random x with y 0,
		// passing two random points to the evaluator; the first point's y is halved.
		return ValueAnimator.ofObject(
			PointFBezierEvaluator(
				pointFor(2), pointFor(1)
			),
			PointF(
				((width - aniSize) / 2).toFloat(), height.toFloat() - aniSize
			),
			PointF(Random.nextInt(width).toFloat(), 0f)
		).apply {
			addUpdateListener(PositionUpdateListener(target))
			setTarget(target)
			duration = 4_000
		}
	}

	private fun createScaleAnimator(target: View): AnimatorSet {
		// The final scale falls in [1, 1.6), the same on both axes, growing from 0.
		val endValue = 1f + 0.6f * Random.nextFloat()

		return AnimatorSet().apply {
			playTogether(
				ObjectAnimator.ofFloat(target, SCALE_X, 0f, endValue),

				ObjectAnimator.ofFloat(target, SCALE_Y, 0f, endValue)
			)
			setTarget(target)
		}
	}

	/**
	 * x falls in [0, width-100) and y in [0, height-100) divided by scale. Each measured side must
	 * exceed 100 px, since nextInt needs a positive bound.
	 */
	private fun pointFor(scale: Int): PointF =
		PointF(
			Random.nextInt(measuredWidth - 100).toFloat(),
			Random.nextInt(measuredHeight - 100).toFloat() / scale
		)

	/**
	 * 새로운 애니메이션 시작
	 */
	fun startNextAnimation() {
		// 레이아웃 준비가 안된 시점에서는 동작하지 않도록 한다
		if (measuredWidth != 0 && measuredHeight != 0) {
			with(lastAnimationCounter.getAndIncrement() % imageViews.size) {
				imageViews[this].apply {
					glide.load(currentDrawableImage).override(aniSize).into(this)
					// Both any view animation and this view's previous animator are cancelled
					// first. Otherwise two runs would drive the same x, y and scale at once.
					this.animation?.cancel()
					runningAnimators[this]?.cancel()
					runningAnimators[this] = createAnimator(this).apply { start() }
				}
			}
		}
	}

	fun setSticker(sticker: Sticker) {
		this.sticker = sticker
		// Only later startNextAnimation calls use the new set; images already animating keep
		// theirs.
		stickerDrawables = sticker.getDrawables()
	}

	/**
	 * 애니메이션 값에 따라 대상 뷰의 위치와 투명도를 갱신하는 리스너
	 */
	private class PositionUpdateListener(private val target: View) : ValueAnimator.AnimatorUpdateListener {
		override fun onAnimationUpdate(animation: ValueAnimator) {
			val p = animation.animatedValue as PointF

			target.x = p.x
			target.y = p.y
			// Opacity falls linearly with progress: fully opaque at the start, 0.5 halfway and
			// invisible at the end.
			target.alpha = 1 - animation.animatedFraction
		}
	}
}
