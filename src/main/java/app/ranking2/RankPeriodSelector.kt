/*
 * Renders daily, weekly and monthly as three pill-shaped options spaced across a row and keeps the
 * chosen one in remembered state. A tap sets that state and then passes the new value to
 * onSelected. PeriodOption only draws one pill, colored by isSelected, and reports clicks; it
 * holds no state of its own.
 */
package app.ranking2

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.elvovik.R
import theme.AppTheme as SpoonTheme

@Composable
fun PeriodSelector(
    modifier: Modifier = Modifier,
    onSelected: (period: String) -> Unit,
) {
    // Starts at "daily" without calling onSelected, so a caller must assume daily until the first
    // tap.
    var period by remember { mutableStateOf("daily") }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        PeriodOption(R.string.common_daily, period == "daily") {
            period = "daily"
            // This also fires when the option that is already selected is tapped again, so
            // onSelected can receive the same value twice in a row.
            onSelected(period)
        }
        PeriodOption(R.string.common_weekly, period == "weekly") {
            period = "weekly"
            onSelected(period)
        }
        PeriodOption(R.string.common_monthly, period == "monthly") {
            period = "monthly"
            onSelected(period)
        }
    }
}

@Composable
private fun PeriodOption(
    @StringRes text: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The 18dp corner radius is shared by the background and the clip, so the fill and the touch
    // ripple have the same outline.
    val pillShape = RoundedCornerShape(18.dp)

    // Order matters: clip comes before clickable, so the ripple stays inside the pill. Padding
    // comes last, so it lies inside the clickable area and tapping the 16dp side margins still
    // selects the option.
    val textModifier = Modifier
        .background(
            color = if (isSelected) SpoonTheme.color.selected else SpoonTheme.color.unselected,
            shape = pillShape
        )
        .clip(pillShape)
        .clickable { onClick() }
        .padding(vertical = 9.dp, horizontal = 16.dp)

    Text(
        text = stringResource(id = text),
        color = SpoonTheme.color.textPrimary,
        style = SpoonTheme.textStyle.body,
        modifier = textModifier
    )
}
