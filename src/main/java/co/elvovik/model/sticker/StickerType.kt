/*
 * Integer codes 0, 1 and 2 for three sticker kinds; the annotation exists only in source.
 */
package co.elvovik.model.sticker

@Retention(AnnotationRetention.SOURCE)
annotation class StickerType {
    companion object {
        const val LIKE = 0
        const val STICKER = 1
        const val DONATION = 2
    }
}
