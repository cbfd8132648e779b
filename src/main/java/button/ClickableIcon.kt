package button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** An icon that acts as a button: drawn at [size] in [tint], [onClick] on a tap. */
@Composable
fun ClickableIcon(
    iconRes: Int,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    tint: Color = AppTheme.colors.iconTint,
    onClick: () -> Unit,
) {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier.size(size).clickable(onClick = onClick),
        tint = tint,
    )
}
