package interpolator

import android.view.animation.Interpolator

/**
 * Eases the play bar in: fast at the start, slowing to a stop at the end.
 */
class BarInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val rest = 1f - input
        return 1f - rest * rest
    }
}
