package app.ranking2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of a podium entry of the top-three ranking: L for rank 1 in the centre, S for ranks 2 and 3
 * beside it (the column width, the crown above the profile, the profile circle, and the offset of
 * the rank change badge from the top-end corner).
 */
enum class RankItemSize(
    val baseWidth: Dp,
    val crownWidth: Dp,
    val crownHeight: Dp,
    val profileSize: Dp,
    val adjustPaddingTop: Dp,
    val adjustPaddingEnd: Dp,
) {
    L(110.dp, 36.dp, 28.dp, 88.dp, 30.dp, 8.dp),
    S(96.dp, 28.dp, 22.dp, 72.dp, 24.dp, 8.dp),
}
