/*
 * Stateless row composable: it draws only from its parameters and reports taps through the
 * caller's lambda. The parent owns the list and decides what a tap does.
 */
package app.cast.like

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.elvovik.R
import image.NetworkImage
import theme.AppTheme

/**
 * One row of the like list: the round profile image and the nickname, bold for the viewer. A tap
 * calls onClick.
 */
@Composable
fun CastLikeUserClickAction(
    nickname: String,
    profileUrl: String?,
    isMe: Boolean,
    onClick: () -> Unit,
) {
    // clickable comes before padding in the modifier chain, so the tap area includes the padding
    // and spans the full width.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // orEmpty turns a null profileUrl into an empty path, so NetworkImage always receives a
        // String. The image is clipped to a 40 dp circle.
        NetworkImage(
            path = profileUrl.orEmpty(),
            description = "User profile image",
            modifier = Modifier.size(40.dp).clip(CircleShape),
            placeholder = painterResource(id = R.drawable.img_profile_empty_medium),
        )
        // A null fontWeight keeps the weight from the body style for everyone except the viewer.
        // One line with Ellipsis cuts long nicknames short.
        Text(
            text = nickname,
            modifier = Modifier.padding(start = 12.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
            fontWeight = if (isMe) FontWeight.Bold else null,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
