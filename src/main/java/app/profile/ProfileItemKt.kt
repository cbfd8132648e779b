/*
 * Draws a tappable profile avatar with the nickname underneath, inside a 60dp-wide column. The
 * image loads asynchronously from the URL, falls back to an empty-profile drawable on error, and
 * gets a circular border whose colour switches with the highlighted flag; only the image, not the
 * nickname, reacts to clicks.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.elvovik.R
import coil.compose.AsyncImage
import theme.AppTheme

@Composable
internal fun ProfileItem(
    profileUrl: String,
    nickname: String,
    highlighted: Boolean = false,
    onClickProfile: () -> Unit
) {
    // Used only for the avatar border; the nickname keeps textPrimary.
    val textColor: Color =
        if (highlighted) AppTheme.colors.borderHighlighted else AppTheme.colors.borderDefault
    // Shared by the column width and the avatar size, so the nickname is ellipsized at the
    // avatar's width.
    val profileSize: Dp = 60f.dp

    Column(
        modifier = Modifier
            .wrapContentHeight()
            .width(profileSize),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Modifier order matters: the background and border are drawn in the circle, then clip
        // keeps the cropped image and the click ripple inside it.
        AsyncImage(
            model = profileUrl,
            contentDescription = "User profile image",
            modifier = Modifier
                .size(profileSize)
                .background(AppTheme.colors.imageBackground, CircleShape)
                .border(1.dp, textColor, CircleShape)
                .clip(CircleShape)
                .clickable {
                    onClickProfile()
                },
            error = painterResource(R.drawable.img_profile_empty_medium),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = nickname,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.bodyM,
            color = AppTheme.colors.textPrimary,
        )
    }
}
