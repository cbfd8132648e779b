/*
 * Composable that shows content inside a rounded card with the surface color and an outline, with
 * a 24dp circular close button overlapping the card's top-start corner. Tapping the button calls
 * onClickClose. The outer Box has a transparent background, so nothing is drawn around the card.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.elvovik.R
import theme.AppTheme

@Composable
fun CloseableSheet(
  onClickClose: () -> Unit,
  content: @Composable () -> Unit
) {
  // Background, border and clip all use this one shape, so their rounded corners line up.
  val shape = RoundedCornerShape(6.dp)
  Box(
    modifier = Modifier.background(Color.Transparent)
  ) {
    // Sheet body, offset so the close button overlaps its top-start corner
    Box(
      modifier = Modifier
        .padding(start = 4.dp, top = 8.dp)
        .background(
          color = AppTheme.colors.surface,
          shape = shape
        )
        .border(1.dp, AppTheme.colors.outline, shape)
        .clip(shape)
    ) {
      content()
    }
    // The icon is drawn after the body, so it sits above the card. clickable comes before padding,
    // so the whole 24dp circle takes taps while the glyph is inset by 4dp.
    Icon(
      painter = painterResource(R.drawable.ic_close),
      contentDescription = "Close icon",
      modifier = Modifier
        .size(24.dp)
        .background(AppTheme.colors.surface, CircleShape)
        .border(1.dp, AppTheme.colors.outlineVariant, CircleShape)
        .clip(CircleShape)
        .clickable { onClickClose() }
        .padding(4.dp)
        .align(Alignment.TopStart),
      tint = AppTheme.colors.textPrimary
    )
  }
}
