/*
 * Holds the centered title text for the hot talker ranking as a composable lambda. The caller
 * supplies the Modifier, and the text takes its colour and typography from AppTheme's title
 * settings.
 */
package talk.feed

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import co.elvovik.R
import theme.AppTheme

object RankingTitleComposables {
    val content: @Composable (Modifier) -> Unit = { modifier ->
        Text(
            stringResource(R.string.hot_talker_ranking),
            modifier,
            AppTheme.colors.titleText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title,
        )
    }
}
