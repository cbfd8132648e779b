/*
 * Draws playback progress as a bar filled from the left, in proportion to position over duration.
 * The bar can be clipped to a rectangle with only the chosen corners rounded. Styled attributes
 * supply the fill color, the corner radius and a corner bit mask. onSizeChanged rebuilds the clip
 * path from these, and setProgress stores new values and requests a redraw.
 */
package co.elvovik.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.util.getColor
import co.elvovik.R

open class BarPlayView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
	protected var linePlayPaint: Paint
	var duration: Int = 0
		internal set
	internal var position = 0
	private var lineColor: Int = 0
	private var cornerRadius = 0f
	private var cornerFlags = 0
	private val clipPath = Path()

	init {
		// styleable 인덱스: 0 = 모서리 플래그, 1 = 모서리 반지름, 2 = 색상
		val array = context.obtainStyledAttributes(attrs, R.styleable.BarPlayView)
		lineColor = array.getColor(2, getColor(context, R.color.renewal_white))
		linePlayPaint = Paint().apply {
			this.flags = Paint.ANTI_ALIAS_FLAG
			this.color = lineColor
		}
		cornerRadius = array.getDimensionPixelSize(1, 0).toFloat()
		cornerFlags = array.getInt(0, 0)
		array.recycle()
	}

	/**
	 * True only when every bit of which is also set in cornerFlags.
	 */
	private fun hasCorner(which: Int) = (cornerFlags and which) == which

	private fun updateClipPath() {
		clipPath.rewind()

		// Below one pixel of radius, or with no corner flags, the path stays empty, so onDraw does
		// no clipping.
		if (cornerRadius < 1F || cornerFlags == 0) {
			return
		}

		// addRoundRect takes x/y radius pairs for top-left, top-right, bottom-right and
		// bottom-left, matching cornerMask order. For example, flags 5 (1 or 4) fill indices 0, 1,
		// 4 and 5, rounding top-left and bottom-right.
		val radius = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
		cornerMask.forEachIndexed { index, corner ->
			if (hasCorner(corner)) {
				radius[index * 2 + 1] = cornerRadius
				radius[index * 2] = cornerRadius
			}
		}
		clipPath.addRoundRect(
			RectF(
				0f,
				0f,
				width.toFloat(),
				height.toFloat()
			), radius, Path.Direction.CW
		)
	}

	open fun setProgress(duration: Int, position: Int) {
		this.duration = duration
		this.position = position
		invalidate()
	}

	@SuppressLint("DrawAllocation")
	override fun onDraw(canvas: Canvas) {
		if (!clipPath.isEmpty) {
			canvas.clipPath(clipPath)
		}
		super.onDraw(canvas)
		// A zero duration draws only the background, which also avoids dividing by zero below.
		if (duration == 0) return

		val paddingLeft = paddingLeft
		val paddingTop = paddingTop
		val paddingRight = paddingRight
		val paddingBottom = paddingBottom
		val viewWidth = width - paddingLeft - paddingRight
		val viewHeight = height - paddingTop - paddingBottom

		// This is a filled width in pixels. For example, position 30 of duration 120 over a 400 px
		// width fills 100 px from the left padding.
		val playPercent = position.toFloat() / duration * viewWidth
		canvas.drawRect(
			RectF(
				paddingLeft.toFloat(),
				paddingTop.toFloat(),
				paddingLeft.toFloat() + playPercent,
				(paddingTop + viewHeight).toFloat()
			), linePlayPaint
		)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		updateClipPath()
	}

	companion object {
		// 모서리별 비트 플래그 (좌상, 우상, 우하, 좌하 순서)
		private val cornerMask =
			intArrayOf(1, 2, 4, 8)
	}
}
