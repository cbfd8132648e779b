/*
 * Shows the numbers for one ranking entry, chosen by the RankInfo subtype. Receive shows a present
 * icon with the spoon count, and Send shows a coin icon with the same field. Talk shows a chat
 * count and a like count side by side, separated by an 8dp spacer. Every number passes through
 * NumberFormatter.formatWithSeparators. Any other subtype leaves the Row empty.
 */
package app.ranking2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.elvovik.R
import co.elvovik.core.model.rank.RankInfo
import app.format.NumberFormatter
import app.chip.IconLabel
import theme.AppTheme as SpoonTheme

@Composable
fun RankInfoContent(rankInfo: RankInfo) {
    Row {
        // Receive and Send differ only in their icon drawable; their text, color and style are the
        // same.
        when (rankInfo) {
            is RankInfo.Receive -> {
                // Spoon icon text
                IconText(
                    icon = R.drawable.ic_present,
                    text = NumberFormatter.formatWithSeparators(rankInfo.spoon),
                    textColor = SpoonTheme.color.textPrimary,
                    textStyle = SpoonTheme.textStyle.caption,
                )
            }
            is RankInfo.Send -> {
                // Spoon icon text
                IconText(
                    icon = R.drawable.img_coin,
                    text = NumberFormatter.formatWithSeparators(rankInfo.spoon),
                    textColor = SpoonTheme.color.textPrimary,
                    textStyle = SpoonTheme.textStyle.caption,
                )
            }
            is RankInfo.Talk -> {
                // Talk count
                val heartColor = SpoonTheme.color.heart
                // The chat icon is tinted with the heart color, so both Talk icons share one tint.
                IconLabel(
                    iconRes = R.drawable.ic_chat,
                    tint = heartColor,
                    label = NumberFormatter.formatWithSeparators(rankInfo.count),
                    color = SpoonTheme.color.textPrimary,
                    labelStyle = SpoonTheme.textStyle.caption,
                )
                // Like count
                Spacer(modifier = Modifier.width(8.dp))
                // The tint reads SpoonTheme.color.heart directly, the same value held in
                // heartColor above.
                IconLabel(
                    iconRes = R.drawable.ic_heart,
                    tint = SpoonTheme.color.heart,
                    label = NumberFormatter.formatWithSeparators(rankInfo.likeCount),
                    color = SpoonTheme.color.textPrimary,
                    labelStyle = SpoonTheme.textStyle.caption,
                )
            }
            else -> Unit
        }
    }
}
