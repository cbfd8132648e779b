@file:JvmName("Interpolation")

package ui.math

import kotlin.math.roundToInt

/**
 * Linearly interpolate between [start] and [stop] by [fraction]. When [fraction] is 0.0 the
 * result is [start], when [fraction] is 1.0 the result is [stop].
 */
fun lerpInt(start: Int, stop: Int, fraction: Float): Int =
    start + ((stop - start).toDouble() * fraction).roundToInt()

/**
 * Linearly interpolate between [start] and [stop] by [fraction]. When [fraction] is 0.0 the
 * result is [start], when [fraction] is 1.0 the result is [stop].
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float = (1 - fraction) * start + fraction * stop
