/*
 * Provides three chip-styled Text composables: a resource-coloured pill that passes its ChipItem
 * to a click callback, a selectable outlined chip whose colours follow the selection state and the
 * system dark theme, and a dark caption badge with adjustable opacity. Each one gets its look from
 * the order of its modifiers, so the sequence of clip, background, border and padding decides what
 * is drawn and where the click ripple is confined.
 */
package app.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.elvovik.R
import app.colors.ChipSelectedBackground
import app.colors.ChipSelectedBackgroundDark
import app.colors.ChipSelectedTextDark
import app.colors.LightText
import theme.AppTheme

@Composable
fun ChipItemView(
    chipItem: ChipItem,
    onClickItem: (item: ChipItem) -> Unit
) {
    val radius = 30.dp
    val shape = RoundedCornerShape(radius)
    val borderWidth = 1.dp
    // Clipping first keeps the background, the later click ripple and the text inside the 30dp
    // rounded shape.
    val background = Modifier
        .clip(shape)
        .background(
            color = colorResource(R.color.chip_background),
            shape = shape
        )
    // clickable comes before padding, so the padded area around the text is part of the touch
    // target.
    val restModifier = background
            .clickable { onClickItem(chipItem) }
            .border(
                width = borderWidth,
                color = colorResource(R.color.chip_border),
                shape = shape
            )
    val textPadding = 8.dp
    val contentPadding = PaddingValues(start = 12.dp, top = textPadding, end = 12.dp, bottom = textPadding)
    Text(
        text = chipItem.text,
        modifier = restModifier
            .padding(contentPadding),
        color = colorResource(R.color.chip_text),
        fontSize = 14.sp
    )
}

@Composable
fun ClickableChipText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = AppTheme.colors.outline,
    selected: Boolean = false,
    chipBgColor: Color = AppTheme.colors.background,
    onClick: () -> Unit
) {
    // When selected, the fill is a fixed colour chosen by the system theme; otherwise it is the
    // caller's chipBgColor.
    val backColor = if (selected) {
        if (isSystemInDarkTheme()) ChipSelectedBackgroundDark
        else ChipSelectedBackground
    } else chipBgColor
    // A selected chip switches its outline to the accent colour; otherwise it uses the color
    // parameter.
    val borderColor = if (selected) AppTheme.colors.accent else color
    val textColor = if (selected) {
        if (isSystemInDarkTheme()) ChipSelectedTextDark
        else LightText
    } else AppTheme.colors.textPrimary

    val radius = 16.dp
    val shape = RoundedCornerShape(radius)

    // Background and border carry their own shape before clip, and clip then bounds only the
    // ripple from clickable.
    Text(
        modifier = modifier
            .background(color = backColor, shape = shape)
            .border(width = 1.dp, color = borderColor, shape = shape)
            .clip(shape)
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 5.dp),
        text = text,
        color = textColor,
        style = AppTheme.typography.body
    )
}

@Composable
fun ChipCaption(
    modifier: Modifier = Modifier,
    text: String,
    alpha: Float = 1f
) {
    val textPadding = 4.dp
    // wrapContent sizing makes the badge fit its text. The default alpha of 1f gives opaque black,
    // and the 4dp padding value is reused as the corner radius. Padding is horizontal only.
    Text(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .background(
                color = Color.Black.copy(alpha = alpha),
                shape = RoundedCornerShape(textPadding)
            )
            .padding(horizontal = textPadding),
        text = text,
        color = LightText,
        style = AppTheme.typography.caption
    )
}
