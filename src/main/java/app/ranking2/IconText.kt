/*
 * Draws a resource image and a label in one row; the caller picks the text colour and style, and
 * the row fixes only the icon size and the gap.
 */
package app.ranking2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** A coloured image icon (drawn as it is, untinted) and a one-line text beside it. */
@Composable
fun IconText(icon: Int, text: String, textColor: Color, textStyle: TextStyle) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // With a null contentDescription, accessibility services read only the text beside it.
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(2.dp))
        // maxLines = 1 clips a long label instead of wrapping it under the icon.
        Text(text = text, color = textColor, maxLines = 1, style = textStyle)
    }
}
