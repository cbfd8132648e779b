/*
 * Draws a progress bar in its padded content area: a full-width background rectangle in the
 * configured color, overlaid from the left by a played rectangle in the inherited play paint. The
 * played width is position / duration of the content width. setProgress stores the values and
 * redraws, while updateProgress only stores them, so the change shows on the next draw.
 */
package co.elvovik.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import co.elvovik.R

class VoiceBarPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BarPlayView(context, attrs, defStyle) {
    private var linePlayColor = Color.BLACK
    private var backgroundPaint: Paint
    private var maxPosition = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.VoiceBarPlayView).run {
            linePlayColor =
                    getColor(0, ContextCompat.getColor(context, R.color.black_a50))
            backgroundPaint = Paint().apply {
                flags = Paint.ANTI_ALIAS_FLAG
                color = linePlayColor
            }
            recycle()
        }
    }

    override fun setProgress(duration: Int, position: Int) {
        this.duration = duration
        this.position = position
        invalidate()
    }

    fun updateProgress(duration: Int, position: Int) {
        this.duration = duration
        this.position = position
    }

    fun setMaxPosition(maxPosition: Int) {
        this.maxPosition = maxPosition
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // A zero duration draws nothing, which also avoids dividing by zero below.
        if (duration == 0) return
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        // For example, width 200 with 10 px padding on each side gives 180 px of content. Position
        // 30 of duration 120 then fills 45 px, from x = 10 to x = 55.
        val playedWidth = position * contentWidth.toFloat() / duration
        RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (paddingLeft + contentWidth).toFloat(),
            (paddingTop + contentHeight).toFloat()
        ).also {
            canvas.drawRect(it, backgroundPaint)
            // The same rectangle is reused and narrowed to the played part after the background is
            // drawn.
            it.set(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                paddingLeft + playedWidth,
                (paddingTop + contentHeight).toFloat()
            )
            canvas.drawRect(it, linePlayPaint)
        }
    }
}
