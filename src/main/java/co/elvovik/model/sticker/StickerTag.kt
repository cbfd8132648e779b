/*
 * Defines the five string labels a sticker tag can carry; the annotation is kept only in source.
 */
package co.elvovik.model.sticker

@Retention(AnnotationRetention.SOURCE)
annotation class StickerTag {
    companion object {
        const val NONE = "NONE"
        const val NEW = "NEW"
        const val HOT = "HOT"
        const val PLAY = "PLAY"
        const val BOOST = "BOOST"
    }
}
