/*
 * Scales bitmaps so their longer side equals a given resolution, keeping the aspect ratio and
 * optionally recycling the source. It also checks dimensions against a fixed 1280 pixel limit. The
 * companion exposes each operation under two names that share one implementation.
 */
package app.util

import android.graphics.Bitmap

class BitmapUtils {

    companion object {

        fun resizeBitmap(bitmap: Bitmap, maxResolution: Int, recycle: Boolean): Bitmap {
            // A recycled bitmap cannot be read, so it is returned unchanged.
            if (bitmap.isRecycled) {
                return bitmap
            }
            val width = bitmap.width
            val height = bitmap.height
            var newWidth = maxResolution
            var newHeight = maxResolution
            // The longer side becomes maxResolution and the shorter side scales with integer
            // division, so 2000x1000 at 1280 gives 1280x640. Smaller images are scaled up in the
            // same way.
            if (width >= height) {
                newHeight = height * maxResolution / width
            } else {
                newWidth = width * maxResolution / height
            }
            val resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
            // createScaledBitmap can return the source itself when the size is unchanged, and the
            // identity check keeps that returned bitmap from being recycled.
            if (recycle && resizedBitmap !== bitmap) {
                bitmap.recycle()
            }
            return resizedBitmap
        }

        fun isOversized(width: Int, height: Int): Boolean {
            // True when either side exceeds 1280, so 1280x1280 is not oversized.
            if (width > 1280 || height > 1280) {
                return true
            }
            return false
        }

        fun needsResize(width: Int, height: Int): Boolean = isOversized(width, height)

        fun resize(bitmap: Bitmap, maxResolution: Int, recycle: Boolean): Bitmap = resizeBitmap(bitmap, maxResolution, recycle)
    }
}
