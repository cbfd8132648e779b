/*
 * Places children in a fixed number of horizontal groups, putting child i in group i % columns.
 * Measurement walks the children once, tallying each group's total width and its tallest child.
 * Those tallies set the layout size and each group's top offset. Placement then walks the children
 * again in the same order, advancing one x cursor per group.
 */
package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Distributes the children round-robin over [columns] groups; each group is laid out
 * horizontally and the groups are stacked vertically.
 */
@Composable
fun WrappingGrid(
    modifier: Modifier = Modifier,
    columns: Int = 2,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    Layout(modifier = modifier, content = content) { measurables, constraints ->
        val rowWidths = IntArray(columns) { 0 }
        // Holds the tallest child in each group, which sets how far the following group is pushed
        // down.
        val rowHeights = IntArray(columns) { 0 }

        val placeables =
            measurables.mapIndexed { index, measurable ->
                val placeable = measurable.measure(constraints)
                // With columns = 2, children 0, 2 and 4 go to group 0 and children 1 and 3 go to
                // group 1; with any children present, columns must be at least 1 for the modulo.
                val row = index % columns
                // Each child adds one horizontal gap, including the last child in its group, so
                // each tally ends with a trailing gap.
                rowWidths[row] += placeable.width + horizontalSpacing.roundToPx()
                rowHeights[row] = maxOf(rowHeights[row], placeable.height)
                placeable
            }

        // The array is empty only when columns is 0, and then the width falls back to minWidth.
        val width =
            rowWidths.maxOrNull()?.coerceIn(constraints.minWidth..constraints.maxWidth)
                ?: constraints.minWidth
        val height =
            (rowHeights.sum() + verticalSpacing.roundToPx() * (columns - 1).coerceAtLeast(0))
                .coerceIn(constraints.minHeight..constraints.maxHeight)

        // These are prefix sums: group heights 10 and 20 with a gap of 4 give top offsets 0, 14
        // and 38.
        val rowYPositions = IntArray(columns) { 0 }
        for (rowIndex in 1 until columns) {
            val previousRow = rowIndex - 1
            rowYPositions[rowIndex] =
                rowYPositions[previousRow] + rowHeights[previousRow] + verticalSpacing.roundToPx()
        }

        layout(width, height) {
            val rowXPositions = IntArray(columns) { 0 }

            placeables.forEachIndexed { index, placeable ->
                val row = index % columns
                placeable.placeRelative(
                    x = rowXPositions[row],
                    y = rowYPositions[row],
                )
                // This uses the same increment as measurement, so the positions line up with the
                // tallied widths.
                rowXPositions[row] += placeable.width + horizontalSpacing.roundToPx()
            }
        }
    }
}
