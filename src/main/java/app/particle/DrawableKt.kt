/*
 * Converts a drawable to a bitmap: a bitmap drawable returns its own bitmap, and a vector drawable
 * is rendered onto a new ARGB_8888 bitmap at its intrinsic size. Any other drawable type throws
 * IllegalArgumentException.
 */
package app.particle

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.os.Build

@SuppressLint("NewApi")
fun Drawable.toBitmap(): Bitmap {
    return when (this) {
        is BitmapDrawable -> this.bitmap
        is VectorDrawable -> this.vectorToBitmap()
        else -> throw IllegalArgumentException("Unsupported drawable type")
    }
}

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun VectorDrawable.vectorToBitmap(): Bitmap {
    // Bitmap.createBitmap throws if the intrinsic width or height is zero or less.
    val bitmap = Bitmap.createBitmap(
        intrinsicWidth,
        intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // The bounds cover the whole bitmap, so the vector is scaled to fill it.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
