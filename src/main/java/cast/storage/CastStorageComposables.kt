/*
 * Holds a composable title slot that shows the storage group label as centered text, in the
 * theme's primary text color and title style.
 */
package cast.storage

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import co.elvovik.R
import theme.AppTheme

object CastStorageComposables {
    /**
     * The title is typed as a function of Modifier, so it fits slots that pass a placement
     * modifier in.
     */
    val storageTitle: @Composable (Modifier) -> Unit = {
        Text(
            text = stringResource(id = R.string.cast_main_group_storage),
            modifier = it,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )
    }
}
