/*
 * A source-only annotation whose companion holds string keys for six optimisation options;
 * QUESTION has no matching flag in LiveOptimizeSettings.
 */
package co.elvovik.core.model.live

@Retention(AnnotationRetention.SOURCE)
annotation class OptimizeSettings {
    companion object {
        const val SLOW_CHAT_MODE = "chatting_limit"
        const val ANI_EFFECT = "sticker_animation"
        const val JOIN_INFO = "entry_message"
        const val LIKE_INFO = "like_message"
        const val COMBO_EFFECT = "combo"
        const val QUESTION = "question"
    }
}
