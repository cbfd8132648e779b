/*
 * Shows a design-time preview of CastLikeUserDialog wrapped in the app theme built from
 * appColors().
 */
package app.cast.like

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import theme.AppTheme as ProvideAppTheme
import theme.appColors

@Preview
@Composable
private fun CastLikeUserDialogPreview() {
    ProvideAppTheme(appColors()) {
        CastLikeUserDialog()
    }
}
