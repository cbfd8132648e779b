package extensions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/*
 * Density-independent sizes in pixels for the screen's density.
 */

private fun dpToPixels(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()

/** This many dp, in pixels: 2.dp, 0.5.dp. */
val Number.dp: Int
    get() = dpToPixels(toFloat())

val Number.toDp: Int
    get() = dpToPixels(toFloat())

val Number.toPx: Int
    get() = dpToPixels(toFloat())

fun Number.toPixels(): Int = dpToPixels(toFloat())

fun dp(value: Int): Int = dpToPixels(value.toFloat())

/** A dimension resource in whole pixels. */
fun Context.getDimenPx(id: Int): Int = resources.getDimensionPixelSize(id)
