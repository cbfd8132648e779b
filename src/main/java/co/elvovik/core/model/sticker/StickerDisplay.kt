/*
 * Source-only integer display modes for stickers: all, live only or cast only.
 */
package co.elvovik.core.model.sticker

@Retention(AnnotationRetention.SOURCE)
annotation class StickerDisplay {
    companion object {
        const val ALL = 0
        const val LIVE_ONLY = 1
        const val CAST_ONLY = 2
    }
}
