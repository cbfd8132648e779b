/*
 * Holds a replaceable composable that draws the Twitter logo drawable with 28 dp padding on every
 * side; because the property is a var, callers can swap the lambda at runtime.
 */
package talk.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.elvovik.R

object TwitterIconComposables {
    var TwitterIconComposable : @Composable (
            () -> Unit
            ) = {
        Image(painter = painterResource(id = R.drawable.logo_twitter),
            contentDescription = "Twitter Side Button",
            modifier = Modifier.padding(28.dp))
    }

}
