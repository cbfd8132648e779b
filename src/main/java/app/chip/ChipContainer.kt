/*
 * A clickable chip that wraps caller content in a primary-colored box with 6dp padding. Which pair
 * of corners is rounded depends on the enabled flag.
 */
package app.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun Chip(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Rounded on the start side when enabled, on the end side otherwise
    val shape: Shape =
        if (enabled) {
            // Only the two start corners get a 6dp radius; the end corners stay square.
            RoundedCornerShape(
                topStart = 6.dp,
                bottomStart = 6.dp,
            )
        } else {
            RoundedCornerShape(
                topEnd = 6.dp,
                bottomEnd = 6.dp,
            )
        }

    // The caller's modifier goes first, so its size wraps the shaped background. Clipping to the
    // same shape bounds the ripple, and because padding follows clickable, the 6dp inset can still
    // be tapped. When disabled, taps are ignored but the color does not change.
    Box(
        modifier =
            modifier
                .background(
                    color = AppTheme.colors.primary,
                    shape = shape,
                )
                .clip(shape)
                .clickable(enabled = enabled) { onClick() }
                .padding(6.dp),
    ) {
        content()
    }
}
