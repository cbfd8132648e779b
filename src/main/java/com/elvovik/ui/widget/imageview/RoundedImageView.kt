/*
 * ImageView that clips its drawing to a rectangle with a chosen set of corners rounded, and can
 * stroke an outline along that shape. Radius, corner bitmask and border flag come from XML
 * attributes or the setters. Each change rebuilds the shared Path, and onSizeChanged rebuilds it
 * to fit new bounds. onDraw clips with the path before drawing the image and strokes it
 * afterwards.
 */
package com.elvovik.ui.widget.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import extensions.toPx

class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Four corners with two radii each gives the eight slots addRoundRect expects; the loop
         * halves it to visit one corner per step.
         */
        const val MAX_CORNER_BIT = 8

        /**
         * One bit per corner, in the clockwise order addRoundRect reads its radii. For example,
         * roundedCorners = 5 sets bits 0 and 2, which rounds left-top and right-bottom.
         */
        private val CORNER_BITS = intArrayOf(
            0x1 shl 0, // left-top
            0x1 shl 1, // right-top
            0x1 shl 2, // right-bottom
            0x1 shl 3  // left-bottom
        )
    }

    /**
     * Rebuilt by updatePath and read by onDraw; left empty when nothing should be rounded.
     */
    private val path = Path()
    private var cornerRadius = 0.0f
    private var roundedCorners = 0
    private var hasBorder = false

    /**
     * The round join and a CornerPathEffect as wide as the stroke soften sharp angles in the
     * outline, including corners that are not rounded.
     */
    private val borderPaint = Paint().apply {
        val strokeWidth = 0.5.toPx.toFloat()
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, co.elvovik.R.color.round_stroke_color)
        this.strokeWidth = strokeWidth
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        pathEffect = CornerPathEffect(strokeWidth)
        isAntiAlias = true
    }

    /**
     * Attributes absent from XML give radius 0, no corners and no border, which leaves the path
     * empty.
     */
    init {
        context.obtainStyledAttributes(attrs, co.elvovik.R.styleable.RoundedImageView).apply {
            cornerRadius = getDimensionPixelSize(co.elvovik.R.styleable.RoundedImageView_cornerRadius, 0).toFloat()
            roundedCorners = getInt(co.elvovik.R.styleable.RoundedImageView_roundedCorners, 0)
            hasBorder = getBoolean(co.elvovik.R.styleable.RoundedImageView_border, false)

            recycle()
        }
    }

    /**
     * True only when every bit of corner is set in the mask.
     */
    private fun hasCorner(corner: Int): Boolean {
        return (roundedCorners and corner) == corner
    }

    /**
     * rewind discards the previous shape first, so a radius below 1 or an empty mask leaves no
     * clip. Each selected corner gets both its x and y radius; mask 1 fills only radii[0] and
     * radii[1]. The rect uses the current size, so onSizeChanged must run again once the view is
     * laid out.
     */
    private fun updatePath() {
        path.rewind()
        if (cornerRadius < 1.0f || roundedCorners == 0) {
            return
        }
        val radii = FloatArray(8)
        for (index in 0 until MAX_CORNER_BIT / 2) {
            if (hasCorner(CORNER_BITS[index])) {
                radii[index * 2 + 1] = cornerRadius
                radii[index * 2] = cornerRadius
            }
        }

        path.addRoundRect(
            RectF(0.0f, 0.0f, width.toFloat(), height.toFloat()),
            radii,
            Path.Direction.CW
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Clipping to an empty path would hide everything, so the clip is skipped in that case.
        if (!path.isEmpty) {
            canvas.clipPath(path)
        }

        super.onDraw(canvas)
        // Drawn after the image so the outline sits on top; the outer half of the stroke falls
        // outside the clip.
        if (hasBorder) {
            canvas.drawPath(path, borderPaint)
        }
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, previousWidth: Int, previousHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, previousWidth, previousHeight)
        updatePath()
    }

    /**
     * Only repaints; the path itself does not depend on this flag.
     */
    fun setBorder(border: Boolean) {
        hasBorder = border
        invalidate()
    }

    /**
     * An unchanged value returns early, so nothing is rebuilt or redrawn.
     */
    fun setCornerFloatRadius(newRadius: Float) {
        if (cornerRadius != newRadius) {
            cornerRadius = newRadius
            updatePath()
            invalidate()
        }
    }

    fun setRoundedCorners(newCorners: Int) {
        if (roundedCorners != newCorners) {
            roundedCorners = newCorners
            updatePath()
            invalidate()
        }
    }
}
