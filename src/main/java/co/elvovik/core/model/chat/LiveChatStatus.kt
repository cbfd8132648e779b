/*
 * Source-only IntDef that lets lint limit annotated Int values to NONE 0, RUNNING 1, STOP 2 and
 * FREEZE 3.
 */
package co.elvovik.core.model.chat

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    LiveChatStatus.NONE,
    LiveChatStatus.RUNNING,
    LiveChatStatus.STOP,
    LiveChatStatus.FREEZE
)
annotation class LiveChatStatus {
    companion object {
        const val NONE = 0
        const val RUNNING = 1
        const val STOP = 2
        const val FREEZE = 3
    }
}
