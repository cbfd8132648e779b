/*
 * Text view styled once for every badge: small bold single-line centred text with tight padding.
 */
package com.elvovik.ui.widget.badge

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import app.util.DimenUtils

internal class BadgeTextView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * The generated id lets the Lottie wrapper constrain views to this one, and dropping font
     * padding leaves the 3dp padding in control of the height.
     */
    init {
        id = generateViewId()
        val horizontalPadding = DimenUtils.dpToPx(4)
        setPadding(horizontalPadding, DimenUtils.dpToPx(3), horizontalPadding, DimenUtils.dpToPx(3))
        gravity = Gravity.CENTER
        includeFontPadding = false
        isSingleLine = true
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        typeface = Typeface.DEFAULT_BOLD
    }
}
