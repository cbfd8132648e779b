/*
 * Holds the scale, alpha and elevation that applySelectionStyle copies onto an indicator image.
 */
package app.util

enum class IndicatorState(
        val scaleX: Float,
        val scaleY: Float,
        val alpha: Float,
        val elevation: Float
) {
    SELECTED(1.4f, 1.4f, 1f, 10f),
    UNSELECTED(1.0f, 1.0f, 0.5f, 0f)
}
