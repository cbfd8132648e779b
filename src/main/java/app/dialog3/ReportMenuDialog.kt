/*
 * Shows a list of text choices in a modal window, with one tappable row per string and dividers
 * between rows. A tap reports the row's position in the given list, not its text, so callers map
 * the index back to their own data. Tapping a row does not close the window; the caller decides
 * when to stop showing it. The wrapper at the end forwards to the same function under other
 * parameter names.
 */
package app.dialog3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import theme.AppTheme

@Composable
fun ReportMenu(
    reportMenus: List<String>,
    onDismiss: () -> Unit,
    onClick: (Int) -> Unit
) {
    val shape = RoundedCornerShape(2.dp)

    // Dialog calls onDismissRequest when the user presses back or taps outside the window; the
    // lambda passes this on to onDismiss unchanged.
    Dialog(
        onDismissRequest = { onDismiss() }
    ) {
        // Width is capped at 300 dp and height follows the rows; background and clip share the 2
        // dp shape, so row ripples stay inside the corners.
        Column(
            modifier = Modifier
                .widthIn(max = 300.dp)
                .wrapContentHeight()
                .background(AppTheme.colors.background, shape)
                .clip(shape),
            verticalArrangement = Arrangement.Center
        ) {
            // An empty list gives an empty column. Tapping the second of three entries calls
            // onClick(1).
            reportMenus.forEachIndexed { index, reportMenu ->
                Text(
                    text = reportMenu,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The click handler comes before the padding in the chain, so the 19
                            // dp top and bottom padding counts as part of the touch area.
                            onClick(index)
                        }
                        .padding(
                            start = 16.dp,
                            top = 19.dp,
                            bottom = 19.dp
                        ),
                    style = AppTheme.typography.body
                )
                // separator between items, none after the last one
                if (index != reportMenus.lastIndex) {
                    // With three items lastIndex is 2, so dividers follow items 0 and 1 only.
                    Divider(
                        color = AppTheme.colors.divider
                    )
                }
            }
        }
    }
}

/** [ReportMenu] under the parameter names of the screens that show it. */
@Composable
fun ReportMenuDialog(items: List<String>, onDismiss: () -> Unit, onConfirm: (Int) -> Unit) =
    ReportMenu(reportMenus = items, onDismiss = onDismiss, onClick = onConfirm)
