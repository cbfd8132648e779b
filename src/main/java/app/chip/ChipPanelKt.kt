/*
 * Shows a full-width, horizontally centred column for a ChipType: an optional 80dp cropped image
 * with a 24dp gap below it, then the type's title string in secondary text colour. The caller's
 * modifier is extended rather than replaced. The top padding is applied after the background, so
 * the padded strip is still filled with the theme background colour.
 */
package app.chip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme
import spacer.VerticalSpacer

@Composable
fun ChipPanel(
    type: ChipType,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    topPadding: Dp = 0.dp
) {
    Column(
        modifier = modifier.fillMaxWidth()
            .background(color = AppTheme.colors.background)
            .padding(top = topPadding),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Optional illustration above the title
        if (type.imgResId != null) {
            // imgResId is an open property, so the null check above cannot smart-cast it;
            // checkNotNull re-reads it and throws IllegalStateException if it is null.
            Image(
                painter = painterResource(checkNotNull(type.imgResId)),
                contentDescription = "Empty contents",
                modifier = Modifier
                    .size(80.dp),
                contentScale = ContentScale.Crop
            )
            // The gap exists only together with the image, so a text-only type has no space above
            // its title.
            VerticalSpacer(24.dp)
        }
        Text(
            text = stringResource(type.titleResId),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
    }
}
