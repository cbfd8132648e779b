/*
 * Draws rounded, clickable text chips and a horizontally scrolling row of them in which one chip
 * at a time is highlighted. FilterChipRow keeps the highlighted position in remembered state, and
 * each click updates it before the chip's item goes to the caller. FilterChip picks its fill,
 * outline and text colors from its selected flag and the system dark theme.
 */
package app.ui.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import co.elvovik.ui.common.model.OptionItem

import palette.Accent
import palette.AccentBackground
import palette.AccentBackgroundDark
import palette.AccentOnDark

import theme.AppTheme

@Composable
fun FilterChip(title: String, selected: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    // Only a selected chip reacts to dark theme; an unselected chip uses the theme background in
    // both modes.
    val backgroundColor = if (selected && isSystemInDarkTheme()) {
        AccentBackgroundDark
    } else if (selected) {
        AccentBackground
    } else {
        AppTheme.colors.background
    }
    val borderColor = if (selected) {
        AppTheme.colors.borderSelected
    } else {
        AppTheme.colors.border
    }
    val textColor = if (selected && isSystemInDarkTheme()) {
        AccentOnDark
    } else if (selected) {
        Accent
    } else {
        AppTheme.colors.textSecondary
    }
    // Clip comes before clickable so the press ripple stays inside the rounded shape. Padding
    // comes last, so the whole padded pill is both painted and clickable.
    Text(
        text = title,
        modifier = Modifier
            .background(backgroundColor, shape)
            .border(1.dp, borderColor, shape)
            .clip(shape)
            .clickable { onClick() }
            .padding(start = 12.dp, top = 3.dp, end = 12.dp, bottom = 3.dp),
        color = textColor,
        style = AppTheme.typography.body,
    )
}

/**
 * Selection starts at index 0, so the first chip is highlighted before any click. The index is not
 * reset when the filters change. If the list shrinks below it, no chip is highlighted.
 */
@Composable
fun <T> FilterChipRow(filters: List<OptionItem<T>>, onClickFilter: (T) -> Unit) {
    // Index of the chip last clicked in this row
    var selectedIndex by remember { mutableStateOf(0) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(horizontal = 16.dp, vertical = 15.dp)
    ) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A click moves the highlight even if the caller does nothing with the item. Clicking
            // the already selected chip still calls onClickFilter.
            itemsIndexed(filters) { index, item ->
                FilterChip(
                    title = item.title,
                    selected = selectedIndex == index,
                    onClick = {
                        selectedIndex = index
                        onClickFilter(item.item)
                    },
                )
            }
        }
    }
}
