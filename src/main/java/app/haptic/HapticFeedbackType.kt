/*
 * Wraps an Int as an inline value type so feedback kinds compare by value; the companion getters
 * return the PlatformHapticFeedbackType entries on each access.
 */
package app.haptic

import androidx.compose.runtime.Immutable

@Immutable
@JvmInline
value class HapticFeedbackType(private val value: Int) {
    companion object {
        val getLongPress: HapticFeedbackType
            get() {
                return PlatformHapticFeedbackType.LongPress
            }

        val getTextHandleMove: HapticFeedbackType
            get() {
                return PlatformHapticFeedbackType.TextHandleMove
            }
    }
}
