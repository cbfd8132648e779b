/*
 * Shows two single-line texts in a row pushed to the end edge, where the first text shrinks and
 * ellipsizes to leave room for the second. Both texts share one style and colour. The caller's
 * modifier is applied after the row's own wrap-content sizing.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import theme.AppTheme

@Composable
fun TitledText(
    modifier: Modifier = Modifier,
    firstText: String,
    secondText: String,
    style: TextStyle = TextStyle(),
    color: Color = AppTheme.colors.textPrimary,
) = Row(
    modifier = Modifier.wrapContentSize().then(modifier),
    horizontalArrangement = Arrangement.End,
) {
    // With fill = false, this weighted text is measured after the second text, so it is limited to
    // the leftover width and does not stretch when it is shorter.
    Text(
        text = firstText,
        modifier = Modifier.weight(1f, fill = false),
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style,
    )
    // This text is unweighted, so it is measured first and never ellipsized, which lets a long
    // value take the whole width.
    Text(
        text = secondText,
        color = color,
        overflow = TextOverflow.Visible,
        maxLines = 1,
        style = style,
    )
}
