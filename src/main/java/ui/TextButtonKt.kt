/*
 * Text-only button: a Material Button whose background and content colors are transparent in both
 * states and whose content padding is zero, so only the label shows.
 */
package ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun TextButton(
  modifier: Modifier = Modifier,
  text: String,
  style: TextStyle,
  enabled: Boolean = true,
  onClick: () -> Unit
) {
  Button(
    modifier = modifier,
    enabled = enabled,
    onClick = { onClick.invoke() },
    colors = ButtonDefaults.buttonColors(
      backgroundColor = Color.Transparent,
      contentColor = Color.Transparent,
      disabledBackgroundColor = Color.Transparent,
      disabledContentColor = Color.Transparent
    ),
    contentPadding = PaddingValues(0.dp),
  ) {
    // The color is set here because the button's content color is transparent. It switches between
    // textPrimary and textDisabled with enabled.
    Text(
      text = text,
      color = if (enabled) AppTheme.colors.textPrimary else AppTheme.colors.textDisabled,
      style = style
    )
  }
}
