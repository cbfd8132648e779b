package header

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * A list header on one line: the nickname, when there is one, before the title.
 */
@Composable
fun HeaderTitle(
    modifier: Modifier = Modifier,
    nickname: String,
    title: String,
    style: TextStyle,
    color: Color,
) {
    Text(
        text = if (nickname.isBlank()) title else "$nickname $title",
        modifier = modifier,
        style = style,
        color = color,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
