/*
 * Source-only integer flags for a sticker's cash-out state: 0 or 1.
 */
package co.elvovik.core.model.sticker

@Retention(AnnotationRetention.SOURCE)
annotation class StickerIsCashOut {
    companion object {
        const val NON_CASHOUT = 0
        const val CASHOUT = 1
    }
}
