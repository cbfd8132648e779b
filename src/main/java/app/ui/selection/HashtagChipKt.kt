/*
 * Shows a label with an optional leading icon, centred in a row, in the accent color and caption
 * style by default. Leaving modifier null gives a built-in look: 28dp tall, as wide as its
 * content, with an accent outline and inner padding. Any supplied modifier replaces all of that
 * styling rather than adding to it.
 */
package app.ui.selection

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import palette.Accent

import theme.AppTheme

/**
 * The 14dp corner radius is half the 28dp default height, so the built-in outline has fully
 * rounded ends. Passing an empty Modifier therefore yields a chip with no outline, height or
 * padding.
 */
@Composable
fun HashtagChip(
    modifier: Modifier? = null,
    text: String,
    color: Color = Accent,
    style: TextStyle = AppTheme.typography.caption,
    iconRes: Int? = null,
    iconSize: Dp = 16.dp,
    iconTint: Color = Accent,
) {
    // Without a modifier the chip draws its own rounded outline
    val chipModifier = modifier ?: Modifier
        .height(28.dp)
        .wrapContentWidth()
        .border(1.dp, Accent, RoundedCornerShape(14.dp))
        .padding(start = 8.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
    Row(
        modifier = chipModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon appears only when a resource id is given, and iconSize and iconTint matter only
        // then. Every icon gets the same fixed content description.
        if (iconRes != null) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "Hashtag Chip Icon",
                modifier = Modifier.size(iconSize),
                tint = iconTint,
            )
        }
        Text(text = text, color = color, style = style)
    }
}
