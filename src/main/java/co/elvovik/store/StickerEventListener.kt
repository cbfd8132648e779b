/*
 * Declares a callback that receives a GiftPopupHelper sticker selection listener.
 */
package co.elvovik.store

interface StickerEventListener {
    fun onStickerEvent(listener: GiftPopupHelper.StickerSelectListener)
}
