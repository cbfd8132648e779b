/*
 * Character span that paints its text with a shader created from the brush at the last size passed
 * to setSize.
 */
package app.style

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

class StyledBrushSpan(private val shaderBrush: ShaderBrush) : CharacterStyle(), UpdateAppearance {
    private var size: Size? = null

    fun setSize(size: Size?) {
        this.size = size
    }

    override fun updateDrawState(textPaint: TextPaint?) {
        textPaint?.also {
            val size = size
            // Until a non-null size is set, the paint keeps whatever shader it already had.
            if (size != null) {
                it.shader = shaderBrush.createShader(size)
            }
        }
    }
}
