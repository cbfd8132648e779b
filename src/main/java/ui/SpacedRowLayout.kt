package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SpacedRow(
    modifier: Modifier = Modifier,
    spacing: Dp = 8.dp,
    content: @Composable () -> Unit,
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = OverlappingRowMeasurePolicy,
    )
}

/**
 * Lays the children out in a single row, each one overlapping the previous one by 10.dp.
 * Earlier children are drawn on top of later ones.
 */
private object OverlappingRowMeasurePolicy : MeasurePolicy {
    /**
     * Width is the sum of child widths minus one 10.dp overlap per child after the first. Height
     * is taken from the last measured child.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        var width = 0
        var height = 0

        // Children are measured with the incoming constraints unchanged
        val placeables =
            measurables.mapIndexed { index, measurable ->
                val placeable = measurable.measure(constraints)
                // With 10.dp = 10px, three 40px children give 40 + 30 + 30 = 100px.
                width += if (index == 0) placeable.width else placeable.width - 10.dp.roundToPx() // last 10.dp are for overlap
                height = placeable.height

                placeable
            }

        return layout(width, height) {
            var xFrom = 0

            placeables.forEachIndexed { index, placeable ->
                placeable.place(xFrom, 0, (placeables.lastIndex - index).toFloat())
                // The next child starts 10.dp before this one's right edge.
                xFrom += placeable.width - 10.dp.roundToPx()
            }
        }
    }
}
