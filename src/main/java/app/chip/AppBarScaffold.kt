/*
 * Two top-bar layouts, each a 52dp full-width Box filled with the container color, with a back
 * icon at the start edge that calls onBackPressed when tapped. Title and content slots receive a
 * prepared Modifier, so the bar decides where they sit and how much side padding keeps them clear
 * of the icons. Each slot must apply the Modifier it is given, or that placement is lost.
 */
package app.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.elvovik.R
import theme.AppTheme

/**
 * This Box sets no contentAlignment, so a child without its own align goes to the top start. The
 * back icon relies on this to sit at the start, and fillMaxHeight stretches it over the full 52dp.
 */
@Composable
fun AppBar(
    containerColor: Color = AppTheme.colors.surfaceContainer,
    onBackPressed: () -> Unit,
    navigationIcon: (@Composable (Modifier) -> Unit)? = null,
    content: @Composable (Modifier) -> Unit,
) {
    // In the icon's modifiers, padding comes before clickable, so the 12dp start inset is not part
    // of the touch area. The content's 60dp padding follows fillMaxWidth, so on a 360dp bar the
    // content gets 240dp.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(containerColor),
    ) {
        // Back button on start
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "Back",
            modifier =
                Modifier
                    .fillMaxHeight()
                    .padding(start = 12.dp)
                    .clickable { onBackPressed() },
            tint = AppTheme.colors.onSurface,
        )

        // Content centered
        content(
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 60.dp),
        )

        // Navigation icon on end
        navigationIcon?.let { icon ->
            icon(Modifier.align(Alignment.CenterEnd))
        }
    }
}

/**
 * Same bar, but here the Box centers children by default and the back icon is aligned to the start
 * explicitly. The icon is a drawable resource id, and a row of actions takes the end slot.
 */
@Composable
fun AppBarWithActions(
    containerColor: Color = AppTheme.colors.surfaceContainer,
    navigationIcon: Int = R.drawable.ic_back,
    onBackPressed: () -> Unit,
    title: @Composable (Modifier) -> Unit,
    actionMenu: @Composable () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(containerColor),
        contentAlignment = Alignment.Center,
    ) {
        // Back button + Title
        Icon(
            painter = painterResource(navigationIcon),
            contentDescription = "Back",
            modifier =
                Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxHeight()
                    .padding(start = 12.dp)
                    .clickable { onBackPressed() },
            tint = AppTheme.colors.onSurface,
        )
        // The title gets 80dp on each side, wider than AppBar's 60dp, to leave room for the
        // actions row.
        title(
            Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = 80.dp),
        )

        // Actions on end
        Row(
            modifier =
                Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp),
        ) {
            // Inside a Row, so several action composables emitted here line up horizontally, 16dp
            // in from the end edge.
            actionMenu()
        }
    }
}
