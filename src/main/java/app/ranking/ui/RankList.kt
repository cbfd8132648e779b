/*
 * Renders rank categories as a padded, spaced lazy column of RankHeader rows, or a ChipPanel in
 * their place when there are no types. Each RespRankType's type string is mapped through
 * RankCategory.fromType to get the icon and title resources. The type's authors supply the profile
 * URLs. A tapped header passes the type string back through onClick.
 */
package app.ranking.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chip.ChipPanel
import app.chip.ChipType
import app.ranking2.RankHeader
import co.elvovik.core.model.http.RespRankType
import rank.RankCategory

@Composable
fun RankList(
    modifier: Modifier = Modifier,
    types: List<RespRankType>,
    onClick: (String) -> Unit
) {
    // An empty list shows the ChipPanel, so no column, padding or spacing is laid out at all.
    if (types.isEmpty()) {
        ChipPanel(ChipType.SecondaryChipType)
    } else {
        // fillMaxWidth comes first, and the caller's modifier is chained after it with then.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().then(modifier),
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(types.size) { index: Int ->
                val type = types[index]
                // A type that fromType cannot map gives null, so its index keeps an item slot but
                // draws nothing; authors whose profileUrl is null are dropped by mapNotNull.
                RankCategory.fromType(type.type)?.let { rank ->
                    RankHeader(
                        iconRes = rank.iconRes,
                        titleRes = rank.titleRes,
                        profileUrls = type.authors.mapNotNull { it.profileUrl }
                    ) {
                        // The callback gets the raw type string, not the mapped RankCategory.
                        onClick(type.type)
                    }
                }
            }
        }
    }
}
