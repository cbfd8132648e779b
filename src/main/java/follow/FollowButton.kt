package follow

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.elvovik.R
import theme.AppTheme

/**
 * The follow toggle of the ranking rows: "Follow" filled with the accent, or "Following" outlined
 * once the user follows. A tap calls [onClickFollow]; the caller decides the new state.
 */
@Composable
fun FollowButton(isFollowing: Boolean, onClickFollow: () -> Unit, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(16.dp)
    val base = modifier.clip(shape)
    Text(
        text = stringResource(if (isFollowing) R.string.common_following else R.string.common_follow),
        modifier = (if (isFollowing) base.border(1.dp, AppTheme.colors.border, shape) else base.background(AppTheme.colors.accent, shape))
            .clickable(onClick = onClickFollow)
            .padding(horizontal = 12.dp, vertical = 5.dp),
        color = if (isFollowing) AppTheme.colors.textPrimary else io.white,
        style = AppTheme.typography.bodyM,
    )
}
