package app.util

import android.graphics.Bitmap
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.NotificationTarget

/**
 * Loads the "-S" variant of [url] into [notiTarget] using Glide.
 */
fun loadImage(
    requestManager: RequestManager,
    notiTarget: NotificationTarget,
    url: String,
    maxSize: Int = 10
) {
    // The request uses the "-S" URL, but the listener gets the unsuffixed url and maxSize.
    requestManager
        .asBitmap()
        .load(appendScaleSuffix(url, "-S"))
        .listener(RetryImageListener(requestManager, notiTarget, url, maxSize))
        .into(notiTarget)
}

fun isServiceUrl(url: String): Boolean {
    return containsServiceName(url)
}

private fun containsServiceName(url: String): Boolean {
    // A case-sensitive substring match anywhere in the URL, host or path alike.
    return url.contains("spoon")
}

/**
 * Scales a bitmap to fit within [maxSize] pixels on the longest edge (720 when [maxSize] is not positive).
 * Returns the original bitmap if it's already within the limit.
 */
fun scaleBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
    val targetSize = if (maxSize <= 0) 720 else maxSize
    val (newWidth, newHeight) = computeScaledSize(bitmap, targetSize)
    return if (newWidth != bitmap.width || newHeight != bitmap.height) {
        Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    } else {
        bitmap
    }
}

private fun computeScaledSize(bitmap: Bitmap, maxSize: Int): Pair<Int, Int> {
    // A square image takes the height branch. Example: 1000x500 with maxSize 720 gives 720x360.
    // Integer division truncates, so 1000x333 gives 720x239.
    return if (bitmap.width > bitmap.height) {
        if (bitmap.width > maxSize) {
            maxSize to bitmap.height * maxSize / bitmap.width
        } else {
            bitmap.width to bitmap.height
        }
    } else {
        if (bitmap.height > maxSize) {
            bitmap.width * maxSize / bitmap.height to maxSize
        } else {
            bitmap.width to bitmap.height
        }
    }
}

/**
 * Inserts a size suffix ("-S", "-M" or "-L") before the last "." of a URL.
 * Any other [scale] returns the URL unchanged.
 */
fun appendScaleSuffix(url: String, scale: String): String {
    // url must contain a '.'. Otherwise pos is -1 and substring throws, even for an unsupported
    // scale. Example: "a/b.jpg" with "-S" gives "a/b-S.jpg".
    val pos = url.lastIndexOf(".")
    val newUrl = url.substring(0, pos)
    val postfix = url.substring(pos)
    return if (scale != "-L" && scale != "-M" && scale != "-S") {
        url
    } else {
        "$newUrl$scale$postfix"
    }
}
