/*
 * Holds a shared composable for the laboratory screen's app bar: a 28 dp back-arrow vector icon
 * tinted with the theme's icon colour.
 */
package co.elvovik.settings.laboratory

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import co.elvovik.R
import theme.AppTheme

object LaboratoryComposables {

    /**
     * Stored as a composable lambda value, so it can be passed wherever a composable function
     * parameter is expected.
     */
    val appBarIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(
                id = R.drawable.ic_back_nor
            ),
            contentDescription = "app bar back button icon",
            modifier = Modifier
                .size(28.dp),
            tint = AppTheme.colors.icon
        )
    }
}
