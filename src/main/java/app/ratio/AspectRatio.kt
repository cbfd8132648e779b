/*
 * Aspect ratios as width:height pairs, each tagged with an adjust value equal to ADJUST_WIDTH or
 * ADJUST_HEIGHT; toString gives, for example, "W, 16:9".
 */
package app.ratio

enum class AspectRatio(
    val adjust: String,
    val width: Int,
    val height: Int
) {
    RATIO_SQUARE("W", 1, 1),
    RATIO_RECTANGLE_16_9("W", 16, 9),
    RATIO_RECTANGLE_3_4("H", 3, 4),
    RATIO_RECTANGLE_2_3("H", 2, 3);

    override fun toString(): String {
        return "$adjust, $width:$height"
    }

    companion object {
        const val ADJUST_WIDTH = "W"
        const val ADJUST_HEIGHT = "H"
    }
}
