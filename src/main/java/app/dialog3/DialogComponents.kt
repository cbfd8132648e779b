/*
 * Two reusable Compose pieces: a full-width tappable text bar, and a dialog-styled card with a
 * centered title, a close icon, a divider, a content slot and a buttons slot. AlertDialog only
 * lays out the card and opens no window, so callers place it themselves, for example inside a
 * Dialog, and may pass TextButton rows as its buttons.
 */
package app.dialog3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.elvovik.R

/**
 * Draws a 48 dp high, full-width bar with a themed background and centered 14 sp text; the whole
 * bar is the touch target and each tap calls onClick.
 */
@Composable
fun TextButton(
    text: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier is chained after the fixed size, background and click handler, so it
    // adds to them rather than replacing them, and a size set in it cannot change the 48 dp height
    // or the full width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(colorResource(R.color.button_background))
            .clickable {
                onClick()
            }
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = colorResource(R.color.button_text),
            fontSize = 14.sp
        )
    }
}

@Composable
fun AlertDialog(
    title: String,
    onClickClose: () -> Unit,
    content: @Composable () -> Unit,
    buttons: @Composable () -> Unit
) {
    // One shape serves both background and clip, so the fill and any drawn children, such as
    // ripples and button backgrounds, share the same 4 dp corners; the card is at most 300 dp wide
    // and as tall as its content.
    val shape = RoundedCornerShape(4.dp)

    Column(
        modifier = Modifier
            .widthIn(max = 300.dp)
            .background(colorResource(R.color.dialog_background), shape)
            .clip(shape)
    ) {
        // title bar with the close icon at the end
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    top = 18.dp,
                    end = 20.dp,
                    bottom = 20.dp
                )
        ) {
            // Centered over the full row width rather than the space left of the icon, so the
            // title stays centered on the card while the icon is pinned to the end of the same
            // Box.
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.dialog_title),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "Close dialog",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable {
                        onClickClose()
                    }
            )
        }
        // Inset 20 dp on each side to line up with the title and content padding.
        Divider(
            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
            color = colorResource(R.color.dialog_divider),
            thickness = 1.dp
        )
        // content
        Box(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 4.dp,
                end = 20.dp,
                bottom = 8.dp
            )
        ) {
            content()
        }

        // Placed outside the padded content Box, so button rows reach the card's side edges and
        // bottom corners.
        buttons()
    }
}
