/*
 * Source-only annotation whose companion holds string keys for setting options; it exists only at
 * compile time and adds no runtime check.
 */
package co.elvovik.live.model

@Retention(AnnotationRetention.SOURCE)
annotation class OptimizeSettings {
    companion object {
        const val QUESTION = "question"
        const val JOIN_INFO = "entry_message"
        const val COMBO_EFFECT = "combo"
        const val LIKE_INFO = "like_message"
        const val ANI_EFFECT = "sticker_animation"
        const val SLOW_CHAT_MODE = "chatting_limit"
    }
}
