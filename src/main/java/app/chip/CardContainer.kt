/*
 * Draws a fixed bar 40 dp wide and 3 dp tall with 2 dp rounded corners in AppColors.handle(),
 * padded 6 dp above and below, on the caller's modifier, or on Modifier when bit 0 of default is
 * set.
 */
package app.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import theme.AppColors

fun CardContainer(modifier: Modifier?, composer: Composer, changed: Int, default: Int) {
    var modifier2 = modifier
    val composer2 = composer.startRestartGroup(572873824)
    val defaultModifier = default and 1
    val changed2 = if (defaultModifier != 0) changed or 6 else if (changed and 14 == 0) changed or (if (composer2.changed(modifier)) 4 else 2) else changed
    // Mask 11 keeps bit 0 and the modifier slot's bits 1 and 3. An unchanged modifier (2) or a
    // defaulted one (6) both give 2 and may skip, while a restart sets bit 0 and always redraws.
    if ((changed2 and 11) == 2 && composer2.skipping) {
        composer2.skipToGroupEnd()
    } else {
        if (defaultModifier != 0) {
            modifier2 = Modifier
        }
        Box(
            modifier2!!.padding(vertical = Dp(6f)).width(Dp(40f)).height(Dp(3f))
                .background(AppColors.handle(), RoundedCornerShape(Dp(2f))),
            composer2, 0
        )
    }

    composer2.endRestartGroup()?.updateScope { composer3, _ ->
        CardContainer(modifier2, composer3, changed or 1, default)
    }
}
