/*
 * Supplies reusable lazy-list item content for the playlist screen: a skeleton divider, an 18 dp
 * colored spacer, and an empty-state chip panel with an image and a guide string, 80 dp from the
 * top. Each one is a LazyItemScope lambda, so it can be passed straight to a list item.
 */
package storagedetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.chip.ChipPanel
import app.chip.ChipType
import app.chip.SkeletonDivider
import co.elvovik.R
import spacer.ColoredSpacer

object PlaylistComposables {
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        SkeletonDivider()
    }

    val itemText: @Composable LazyItemScope.() -> Unit = {
        ColoredSpacer(18.dp)
    }

    val itemEmptyGuide: @Composable LazyItemScope.() -> Unit = {
        ChipPanel(
            type = ChipType.Custom(
                R.drawable.img_empty_contents,
                R.string.playlist_empty_guide
            ),
            verticalArrangement = Arrangement.Top,
            topPadding = 80.dp,
        )
    }
}
