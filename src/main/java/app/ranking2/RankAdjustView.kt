/*
 * Draws a rank change as an optional arrow icon followed by the adjust text, with the icon and the
 * text in one color chosen from status.
 */
package app.ranking2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.elvovik.R
import theme.AppTheme as SpoonTheme

@Composable
fun RankAdjust(
    modifier: Modifier = Modifier,
    status: String,
    adjust: String
) {
    // Both "new" and "+" count as higher and use the highlight color; any other status, "-"
    // included, uses lowlight.
    val isHigherRank = status == "new" || status == "+"

    val color = if (isHigherRank) {
        SpoonTheme.color.highlight
    } else {
        SpoonTheme.color.lowlight
    }

    // "new" is colored like "+" but gets no icon, because only "+" and "-" map to drawables.
    val image = when (status) {
        "+" -> R.drawable.ranking_up_ic
        "-" -> R.drawable.ranking_down_ic
        else -> null
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The spacer sits inside let, so text shown without an icon has no leading 2dp gap.
        image?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = "Ranking adjust icon",
                tint = color,
            )
            Spacer(modifier = Modifier.width(2.dp))
        }
        Text(
            text = adjust,
            color = color,
            style = SpoonTheme.textStyle.smallCaption
        )
    }
}
