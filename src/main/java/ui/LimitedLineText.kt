/*
 * Shows text cut to maxLines and, when the laid-out text overflows, swaps in a shortened copy that
 * ends in a lighter-weight ellipsis. The Text reports each layout into state. A LaunchedEffect
 * keyed on that layout trims the string and writes visibleText, which recomposes the Text.
 * visibleText restarts from the full string whenever text changes.
 */
package ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import theme.AppTheme

@Composable
fun LimitedLineText(
    modifier: Modifier = Modifier,
    maxLines: Int = 3,
    text: String,
    style: TextStyle = AppTheme.typography.body,
    color: Color = AppTheme.colors.text,
    ellipsis: String = "..."
) {
    // State to hold the text layout result once it's computed
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // State to hold the final visible text
    var visibleText by remember(text) { mutableStateOf(AnnotatedString(text)) }

    val layout = textLayoutResult
    // Keyed on the layout, so every new layout reported through onTextLayout starts this effect
    // again.
    LaunchedEffect(layout) {
        if (layout == null) return@LaunchedEffect
        if (layout.hasVisualOverflow) {
            // Get the character offset where the last allowed line ends
            val lastCharIndex = layout.getLineEnd(maxLines - 1)
            // Make room for the ellipsis and drop trailing spaces and dots
            val adjustedText = text.substring(0, lastCharIndex)
                .dropLast(ellipsis.length)
                .dropLastWhile { it == ' ' || it == '.' }
            visibleText = buildAnnotatedString {
                append(adjustedText)
                // Keeps the style's font size but uses Light weight for the ellipsis only.
                withStyle(SpanStyle(fontSize = style.fontSize, fontWeight = FontWeight.Light)) {
                    append(ellipsis)
                }
            }
        }
    }

    Text(
        text = visibleText,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult = it },
        style = style
    )
}
