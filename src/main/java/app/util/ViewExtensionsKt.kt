/*
 * Small helpers for views, colors, sizes and text. Several resolve resources through
 * SpoonApplication.appContext or the system display metrics instead of a passed context.
 */
package app.util

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.SpoonApplication
import com.airbnb.lottie.LottieAnimationView

fun View.setRippleForeground(context: Context) {
    // Within apply, resourceId is the resolved attribute's drawable id, while foreground is the
    // view's own property.
    TypedValue().apply {
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, this, true)
        foreground = ContextCompat.getDrawable(context, resourceId)
    }
}
fun View.setBackgroundTint(context: Context, @ColorRes color: Int) {
    backgroundTintList = ContextCompat.getColorStateList(context, color)
}

/**
 * Newlines become spaces and the ends are trimmed, then any run of two or more whitespace
 * characters becomes one space, so "a\n\n  b " gives "a b".
 */
fun collapseWhitespace(text: String) = text.replace("\n", " ").trim().replace(Regex("\\s{2,}"), " ")

/** collapseWhitespace in the receiver form the talk editor calls. */
@JvmName("collapseWhitespaceOf")
fun String.collapseWhitespace() = collapseWhitespace(this)

/**
 * Scales by the system display density and truncates toward zero: at density 2.0, 3 dp gives 6,
 * and the Float form turns 1.3f into 2.6 and then 2.
 */
fun Int.dpToPx(): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

fun Float.dpToPx(): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).toInt()

@JvmName("dpToPxOfFloat")
fun dpToPx(dp: Float): Int = dp.dpToPx()

fun getAppColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(SpoonApplication.appContext, colorRes)

fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun getDimensionSize(context: Context, id: Int) = context.resources.getDimensionPixelSize(id)

@JvmName("getDimensionSizeOf")
fun Context.getDimensionSize(id: Int) = resources.getDimensionPixelSize(id)

fun getAppDrawable(res: Int): Drawable = ContextCompat.getDrawable(SpoonApplication.appContext, res)!!

/**
 * Removes line breaks outright rather than replacing them with spaces, so "a\r\nb" gives "ab";
 * null gives an empty string.
 */
fun String?.removeLineBreak(): String = this?.replace("(\r\n|\r|\n|\n\r)".toRegex(), "") ?: ""

fun getColorStateList(context: Context, @ColorRes colorRes: Int) = ContextCompat.getColorStateList(context, colorRes)

/**
 * Both arguments are color resource ids resolved with the view's context; the top-to-bottom
 * gradient is set as the background and also returned.
 */
fun View.setGradientBackground(startColor: Int, endColor: Int) = GradientDrawable( GradientDrawable.Orientation.TOP_BOTTOM,
    intArrayOf(getColor(context,startColor),getColor(context,endColor))).also {
    ViewCompat.setBackground(this, it)
}

fun RecyclerView.scrollToTop() {
    // Stopping first keeps a running fling from carrying the list away after the jump to position
    // 0.
    stopScroll()
    layoutManager?.scrollToPosition(0)
}
fun LottieAnimationView.setLottieAnimationPath(path: String) {
    // A blank path is ignored and leaves the current animation as it is; otherwise the new file
    // loops without end.
    if(path.isBlank())return
    if(this.isAnimating)clearAnimation()
    setAnimation(path)
    repeatCount = ObjectAnimator.INFINITE
    playAnimation()
}

fun View.setViewHeight(height:Int){
    this.layoutParams.apply {
        this.height=height
        // Re-assigning the params through the view's setter requests a new layout so the height
        // takes effect; layoutParams must not be null.
        layoutParams = this
    }
}

fun TextView.setStrikeThrough() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
