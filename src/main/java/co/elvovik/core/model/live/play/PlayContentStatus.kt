/*
 * Limits string values marked with PlayContentStatus to the start, update and end constants,
 * checked at source level only.
 */
package co.elvovik.core.model.live.play

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    PlayContentStatus.START,
    PlayContentStatus.UPDATE,
    PlayContentStatus.END
)
annotation class PlayContentStatus {
    companion object {
        const val START = "play_start"
        const val UPDATE = "play_update"
        const val END = "play_end"
    }
}
