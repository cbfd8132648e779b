/*
 * Source-retained annotation whose companion holds Int chat states from 0 (NONE) to 5 (FREEZE);
 * only the constants outlive compilation.
 */
package co.elvovik.chat.livecall

@Retention(AnnotationRetention.SOURCE)
annotation class LiveChatStatus {
    companion object {
        const val NONE = 0
        const val PREPARE_PUBLIC = 1
        const val PREPARE_SUBSCRIBE = 2
        const val RUNNING = 3
        const val STOP = 4
        const val FREEZE = 5
    }
}
