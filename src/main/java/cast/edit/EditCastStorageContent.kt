/*
 * Holds a composable that draws the edit screen's title from a string resource, centered, in the
 * app theme's title typography and title text color. The caller supplies the modifier for size and
 * placement.
 */
package cast.edit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import co.elvovik.R
import theme.AppTheme

object EditCastStorageContent {
  val content: @Composable (Modifier) -> Unit =
    // Title text of the edit screen, styled with the app theme.
    { modifier ->
      Text(
        modifier = modifier,
        text = stringResource(R.string.playlist_edit_title),
        style = AppTheme.typography.title,
        color = AppTheme.colors.titleText,
        textAlign = TextAlign.Center,
      )
    }
}
