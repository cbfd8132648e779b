package app.sticker.listener

/**
 * Sticker event listener
 * 
 * @param T The type of sticker model
 */
interface StickerEventListener<T> {
    fun onStickerSelected(sticker: T)
    
    /**
     * comboCount is a plain Int with no range enforced by this interface.
     */
    fun onStickerCombo(sticker: T, comboCount: Int)
    
    fun onStickerDismiss()
}
