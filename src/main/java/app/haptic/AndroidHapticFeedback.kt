/*
 * Performs haptic feedback on the wrapped view, mapping the two HapticFeedbackType kinds to
 * Android's LONG_PRESS and TEXT_HANDLE_MOVE constants; any other value matches no branch and does
 * nothing.
 */
package app.haptic

import android.view.HapticFeedbackConstants
import android.view.View

class AndroidHapticFeedback(private val view: View) : HapticFeedback {
    override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {
        when (hapticFeedbackType) {
            HapticFeedbackType.getLongPress -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }

            HapticFeedbackType.getTextHandleMove -> {
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }
        }
    }
}
