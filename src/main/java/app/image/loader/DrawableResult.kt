/*
 * Pairs a Drawable with a sampled flag; two results are equal only when the drawables compare
 * equal and the flags match, and the hash mixes both.
 */
package app.image.loader

import android.graphics.drawable.Drawable

internal class DrawableResult(val drawable: Drawable, val isSampled: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableResult &&
            drawable == other.drawable &&
            isSampled == other.isSampled
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + isSampled.hashCode()
        return result
    }
}
