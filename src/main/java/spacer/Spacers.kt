package spacer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import theme.AppTheme

/** Empty space of [height] in a column. */
@Composable
fun VerticalSpacer(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

/** Empty space of [width] in a row. */
@Composable
fun HorizontalSpacer(width: Dp) {
    Spacer(modifier = Modifier.width(width))
}

/** A band of [height] across the list, in the theme's second surface color. */
@Composable
fun ColoredSpacer(height: Dp) {
    Spacer(modifier = Modifier.fillMaxWidth().height(height).background(AppTheme.colors.surfaceVariant))
}
