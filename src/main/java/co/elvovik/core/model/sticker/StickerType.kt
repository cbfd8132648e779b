/*
 * Integer sticker kinds counting up from zero, under a source-retained annotation.
 */
package co.elvovik.core.model.sticker

@Retention(AnnotationRetention.SOURCE)
annotation class StickerType {
    companion object {
        const val LIKE = 0
        const val STICKER = 1
        const val DONATION = 2
    }
}
