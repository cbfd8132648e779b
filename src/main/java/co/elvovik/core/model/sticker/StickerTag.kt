/*
 * Groups sticker tag strings under an annotation with SOURCE retention, so the annotation itself
 * never reaches runtime.
 */
package co.elvovik.core.model.sticker

@Retention(AnnotationRetention.SOURCE)
annotation class StickerTag {
    companion object {
        /**
         * NONE is an ordinary string value, not a null.
         */
        const val NONE = "NONE"
        const val NEW = "NEW"
        const val HOT = "HOT"
        const val BOOST = "BOOST"
        const val PLAY = "PLAY"
    }
}
