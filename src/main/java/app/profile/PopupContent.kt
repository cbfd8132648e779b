/*
 * Holds composable content blocks for popups: a padded, themed prompt asking about cancelling a
 * save, and a tertiary-coloured text shown when a cast description is empty.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.elvovik.R
import theme.AppTheme

object PopupContent {
    /**
     * A composable lambda value, rendered by invoking it inside a composition; the column supplies
     * the popup background and 20dp padding.
     */
    val cancelSaveContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.popupBackground)
                .padding(20.dp)
        ) {
            Text(
                text = stringResource(R.string.popup_cancel_save_q),
                style = AppTheme.typography.bodyM,
                color = AppTheme.colors.textPrimary,
            )
        }
    }

    /**
     * Bare text with no background or padding, unlike the prompt above.
     */
    val CastDescriptionContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.cast_description_text_empty),
            style = AppTheme.typography.bodyM,
            color = AppTheme.colors.textTertiary
        )
    }
}
