package app.style

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import w0.l_2
import x0.h1_2

class StyledBrushSpan(private val shaderBrush: h1_2) : CharacterStyle(), UpdateAppearance {
    /**
     * Stays null until setSize is called. While it is null, the paint keeps whatever shader it
     * already had.
     */
    private var size: l_2? = null

    fun setSize(size: l_2?) {
        this.size = size
    }

    override fun updateDrawState(textPaint: TextPaint?) {
        textPaint?.also {
            val size = size
            if (size != null) {
                // The shader is rebuilt on every draw-state update for the current size.
                it.shader = shaderBrush.b(size.m())
            }
        }
    }
}
