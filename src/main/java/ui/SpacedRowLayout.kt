/*
 * Lays children side by side in one top-aligned row with a fixed gap between neighbours. The
 * composable only passes its content to a measure policy built from the spacing. That policy
 * measures each child with the incoming constraints and sizes the layout to fit them.
 */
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
        measurePolicy = spacedRowMeasurePolicy(spacing),
    )
}

private fun spacedRowMeasurePolicy(spacing: Dp): MeasurePolicy =
    object : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints,
        ): MeasureResult {
            // The gap is rounded once per pass and reused for both the size and the placement, so
            // the two always agree.
            val gap = spacing.roundToPx()
            val placeables = measurables.map { it.measure(constraints) }
            // Gaps go only between children: widths 10, 20 and 30 with a gap of 8 give 76, and no
            // children give a width of 0.
            val width = placeables.sumOf { it.width } + gap * (placeables.size - 1).coerceAtLeast(0)
            val height = placeables.maxOfOrNull { it.height } ?: 0
            return layout(width, height) {
                var xFrom = 0
                // place does not mirror in right-to-left layouts, so children always run from the
                // left edge.
                placeables.forEach { placeable ->
                    placeable.place(xFrom, 0)
                    xFrom += placeable.width + gap
                }
            }
        }
    }
