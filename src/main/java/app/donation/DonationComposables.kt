/*
 * Supplies a composable that shows a localized placeholder string, formatted with the value 10, as
 * gray 14sp text.
 */
package app.donation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import co.elvovik.R

object DonationComposables {
    /**
     * Held as a lambda value, so callers invoke content() from within a composition.
     */
    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(
                id = R.string.donation_popup_textfield_placeholder,
                10
            ),
            color = colorResource(id = R.color.renewal_gray50),
            fontSize = 14.sp
        )
    }
}
