/*
 * Source-only annotation whose companion holds integer sticker kind codes, with UNKNOWN as -1.
 */
package co.elvovik.domain.models

@Retention(AnnotationRetention.SOURCE)
@Suppress("ktlint:standard:property-naming")
annotation class StickerType {
    companion object {
        const val TENLIKE = 0
        const val STICKER = 1
        const val DONATION = 2
        const val UNKNOWN = -1
    }
}
