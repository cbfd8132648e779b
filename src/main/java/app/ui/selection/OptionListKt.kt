/*
 * Lays out chips that wrap onto new lines with 10dp gaps both ways, highlighting the one at
 * selectedIndex. The caller owns the selection: a click only reports the item's value. The
 * highlight moves only when a new selectedIndex is passed in, and an out-of-range index highlights
 * nothing.
 */
package app.ui.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.chip.ClickableChipText

import co.elvovik.ui.common.model.OptionItem

import com.google.accompanist.flowlayout.FlowRow

import theme.AppTheme

@Composable
fun <T> OptionList(
    modifier: Modifier = Modifier,
    items: List<OptionItem<T>>,
    selectedIndex: Int,
    onClickItem: (T) -> Unit,
) {
    // The caller's modifier is chained after the full width and background, so any padding it adds
    // falls inside the painted area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .then(modifier)
    ) {
        FlowRow(mainAxisSpacing = 10.dp, crossAxisSpacing = 10.dp) {
            items.forEachIndexed { index, item ->
                ClickableChipText(
                    text = item.title,
                    selected = selectedIndex == index,
                    onClick = { onClickItem(item.item) },
                )
            }
        }
    }
}
