/*
 * Declares the centred, theme-styled "top ranking" title text as a composable lambda value that
 * callers pass a modifier into.
 */
package app.ranking

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import co.elvovik.R
import theme.AppTheme

object TopRankingComposables {

    /**
     * The passed modifier is chained onto an empty Modifier, so callers control layout while
     * colour, alignment and style come from the app theme.
     */
    val topRankingTitleContent: @Composable (Modifier) -> Unit = { modifier ->
        Text(
            text = stringResource(id = R.string.common_top_ranking),
            modifier = Modifier.then(modifier),
            color = AppTheme.colors.title,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )
    }
}
