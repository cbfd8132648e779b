/*
 * Compose rows of hashtag chips. EventHashtagChipSection draws a horizontally scrolling row in
 * which one chip is outlined as selected. It scrolls that chip into view whenever the selection
 * changes and passes the tapped tag to onClick. EventHashtagSection draws a titled, tinted box of
 * add-icon chips that pass the tapped tag to onClickItem, and it draws nothing without both a
 * title and tags.
 */
package app.ui.hashtag

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import io.black
import app.ui.selection.HashtagChip
import theme.AppTheme
import co.elvovik.R

@Composable
fun EventHashtagChipSection(hashtags: List<String>, selectedTag: String, onClick: (String) -> Unit) {
    // indexOf gives -1 for a tag not in the list, which maps to 0. For example, selectedTag "x"
    // with hashtags ["a", "b"] outlines "a".
    val selectedIndex = hashtags.indexOf(selectedTag).let { if (it > 0) it else 0 }
    // The state is remembered across recompositions, so the scroll effect below acts on the same
    // LazyRow.
    val listState = rememberLazyListState()
    LazyRow(modifier = Modifier.padding(vertical = 11.dp), state = listState, contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        items(hashtags.size) { index ->
            val text = hashtags[index]
            // Only the chip at selectedIndex gets the highlight outline, while every chip's text
            // uses the highlight colour. The clickable sits before the border and padding, so the
            // whole 30dp chip responds to taps.
            HashtagChip(
                modifier = Modifier
                    .height(30.dp)
                    .clickable { onClick(text) }
                    .border(
                        1.dp,
                        if (index == selectedIndex) AppTheme.colors.highlight else AppTheme.colors.border,
                        RoundedCornerShape(20.dp),
                    )
                    .padding(horizontal = 12.dp, vertical = 4.5.dp),
                text = text,
                style = AppTheme.typography.body,
                color = AppTheme.colors.highlight,
            )
        }
    }
    // bring the selected tag into view
    LaunchedEffect(selectedIndex) {
        // Keyed on selectedIndex, this runs on first composition and again only when the selected
        // position changes, jumping without animation.
        listState.scrollToItem(selectedIndex)
    }
}

@Composable
fun EventHashtagSection(title: String, hashtags: List<String>, onClickItem: (String) -> Unit) {
    // A blank title or an empty list emits nothing, so no empty tinted box appears.
    if (title.isNotBlank() && hashtags.isNotEmpty()) {
        Column(
            modifier = Modifier.wrapContentHeight().background(
                color = black.copy(alpha = 0.1f),
                shape = RoundedCornerShape(4.dp),
            ).clip(RoundedCornerShape(4.dp)).padding(vertical = 12.dp)
        ) {
            Text(text = title, color = black, style = AppTheme.typography.subtitle, modifier = Modifier.padding(start = 12.dp))
            LazyRow(
                modifier = Modifier.wrapContentHeight().padding(top = 8.dp),
                contentPadding = PaddingValues(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(hashtags.size) { index ->
                    val text = hashtags[index]
                    // Here clickable is applied after the padding, so it covers the area inside
                    // the padding rather than the whole 28dp chip.
                    HashtagChip(text = text, iconRes = R.drawable.ic_add_nor, modifier = Modifier
                        .height(28.dp)
                        .wrapContentWidth()
                        .border(1.dp, black, RoundedCornerShape(14.dp))
                        .padding(start = 8.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
                        .clickable { onClickItem(text) }
                    )
                }
            }
        }
    }
}
