/*
 * Renders a trending-keyword panel. TrendingKeywordsSection places TrendingKeywordsLayout inside
 * CloseableSheet, passing the close callback to the sheet and the other callbacks and the list to
 * the layout. The layout stacks a header row, a sideways-scrolling block of keyword chips and
 * spacers. It holds no state, so every tap is reported through the callbacks.
 */
package app.twitter

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import co.elvovik.R
import co.elvovik.core.model.http.RespTwitterKeyword

import ui.CloseableSheet
import ui.WrappingGrid
import app.chip.ClickableChipText
import io.TitleTextColor
import spacer.HorizontalSpacer
import spacer.VerticalSpacer
import theme.AppTheme

@Composable
fun TrendingKeywordsSection(
    onClickClose: () -> Unit,
    onClickMore: () -> Unit,
    onClickKeyword: (RespTwitterKeyword) -> Unit,
    items: List<RespTwitterKeyword>,
) {
    CloseableSheet(onClickClose = onClickClose) {
        TrendingKeywordsLayout(
            onClickMore = onClickMore,
            onClickKeyword = onClickKeyword,
            keywords = items
        )
    }
}

@Composable
fun TrendingKeywordsLayout(
    onClickMore: () -> Unit,
    onClickKeyword: (RespTwitterKeyword) -> Unit,
    keywords: List<RespTwitterKeyword>,
) {
    Column {
        // The header has 12dp of padding at the start and top and 16dp at the end, but none at the
        // bottom; the 16dp spacer below supplies that gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 12.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.logo_twitter),
                contentDescription = "Twitter Logo",
                modifier = Modifier
                    .size(24.dp)
            )

            HorizontalSpacer(2.dp)

            // weight(1f) gives the title all the width left after the 24dp logo, the 2dp spacer
            // and the 20dp icon, which pushes the icon to the row's end.
            Text(
                text = stringResource(id = R.string.twitter_realtime_hot_topic),
                color = TitleTextColor,
                style = AppTheme.typography.title,
                modifier = Modifier.weight(1f)
            )

            // Only this icon carries onClickMore; the logo and the title do not respond to clicks.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = "More Icon",
                modifier = Modifier
                    .size(20.dp)
                    .clickable(onClick = onClickMore),
                tint = AppTheme.colors.iconTint
            )
        }

        VerticalSpacer(16.dp)

        LazyRow(
            modifier = Modifier.padding(bottom = 8.dp),
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            // The whole grid is a single lazy item, so LazyRow scrolls it sideways as one block
            // and composes every chip at once.
            item {
                WrappingGrid(
                    horizontalSpacing = 6.dp,
                    verticalSpacing = 8.dp) {
                    // Chips follow list order. An empty list shows no chips but keeps the header
                    // and spacers. Each click hands back the whole keyword, not just its name.
                    keywords.forEach { keyword ->
                        ClickableChipText(
                            text = keyword.name,
                            chipBgColor = AppTheme.colors.chipBackground,
                            onClick = { onClickKeyword(keyword) }
                        )
                    }
                }
            }
        }

        VerticalSpacer(16.dp)
    }
}
