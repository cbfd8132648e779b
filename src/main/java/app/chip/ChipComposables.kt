package app.chip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.elvovik.R
import palette.OnRankFlag
import palette.RankFlag
import palette.TopRankFlag
import theme.AppTheme

// The @Composable form of the hand-lowered IconLabel.kt, RankingFlag.kt and Skeleton.kt (those files
// call the Compose runtime's internal node API and stay out of the build); same layout, same
// defaults.

/** An icon and a one-line label beside it, centred in a row. */
@Composable
fun IconLabel(
    modifier: Modifier = Modifier,
    iconRes: Int,
    size: Dp = 16.dp,
    tint: Color = AppTheme.colors.iconTint,
    label: String,
    labelStyle: TextStyle,
    color: Color,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(iconRes), "Icon", Modifier.size(size), tint)
        Spacer(Modifier.width(2.dp))
        Text(text = label, color = color, softWrap = false, maxLines = 1, style = labelStyle)
    }
}

/** The rank flag on a thumbnail: ranks 1 to 3 on the top colour, the others on the plain one. */
@Composable
fun RankingFlag(modifier: Modifier = Modifier, rank: Int) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Icon(
            painterResource(R.drawable.ic_ranking_flag),
            "Ranking Flag Background",
            tint = if (rank < 4) TopRankFlag else RankFlag,
        )
        Text(
            text = rank.toString(),
            modifier = Modifier.padding(bottom = 6.dp),
            color = OnRankFlag,
            style = AppTheme.typography.rankNumber,
        )
    }
}

/** A progress spinner centred across the full width, shown while a list loads more. */
@Composable
fun SkeletonDivider() {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppTheme.colors.progressIndicator)
    }
}

/** The skeleton image [resId] drawn full width while a screen's first page loads. */
@Composable
fun SkeletonLoading(resId: Int) {
    Image(
        painter = painterResource(resId),
        contentDescription = "Loading with skeleton",
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}
