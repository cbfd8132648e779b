/*
 * A small label drawn as text on a rounded, half-transparent secondary container background.
 */
package app.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import palette.onSecondaryContainer
import palette.secondaryContainer
import theme.AppTheme

@Composable
fun Badge(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Padding follows background, so the 4dp-rounded tint covers the text plus 8dp on each side
    // and 4dp above and below. The caller's modifier applies outside both.
    Text(
        text = text,
        modifier =
            modifier
                .background(
                    color = secondaryContainer.copy(alpha = 0.5f),
                    shape = RoundedCornerShape(4.dp),
                )
                .padding(horizontal = 8.dp, vertical = 4.dp),
        color = onSecondaryContainer,
        style = AppTheme.typography.labelSmall,
    )
}
