package ui

import kotlin.math.roundToInt

/**
 * Rounding helpers for values shown on screen and sent in logs.
 */
object PixelUtils {

    /** A duration in seconds rounded to whole seconds, halves up: 2.5 gives 3. */
    fun roundSeconds(seconds: Double): Int = seconds.roundToInt()

    /** A length in pixels rounded to whole pixels, halves up. */
    fun toIntPx(px: Float): Int = px.roundToInt()
}
