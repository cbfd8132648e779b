/*
 * Adds the gift flow to the live play contract. It covers showing and hiding the gift panel and
 * animation, the gift shop and purchase page, choosing a sticker and its count, sending a gift
 * message with a chat effect, and tracking. All members are abstract.
 */
package app.live.subscribe

import android.app.Activity
import app.chat.effect.ChatEffectViewModel
import co.elvovik.domain.models.LiveItem
import co.elvovik.store.model.StickerCombo
import co.elvovik.user.TrackLocation

interface LiveGiftView : LivePlayView {
    fun getGiftCount(): Int

    // region Gift UI
    fun showGiftAnimation()
    fun hideGiftAnimation()
    fun showGiftTarget(target: LiveItem?)
    fun hideGiftPanel()

    fun openGiftShop(activity: Activity)
    fun showGiftShop()
    fun closeGiftShop()

    fun showGiftStore(stickerCombo: StickerCombo)
    fun showGiftResult(giftCount: Int, result: String, isCombo: Boolean)

    /**
     * Same parameters as LivePlayView.sendMessage but with no defaults, so effect and index must
     * always be passed.
     */
    fun sendGiftMessage(message: String, effect: ChatEffectViewModel.ChatEffectList?, index: Int)
    fun showGiftCountModal()
    fun openPurchasePage(activity: Activity)
    fun showGiftLoading(isLoading: Boolean)
    fun setGiftSelected(stickerIndex: Int, count: Boolean)
    fun setGiftPosition(position: Int)
    fun observeGiftState(action: (selectedSticker: Boolean) -> Unit)
    // endregion

    // region Gift Actions
    fun selectGift(giftId: Int)
    fun setGiftEnabled(isEnabled: Boolean)
    fun setGiftPanelVisible(isVisible: Boolean)
    fun trackGift(location: TrackLocation?)
    // endregion

    // region Gift Data
    fun setGiftCount(count: Int)
    fun clearGifts()
    fun resetGifts()
    fun scrollToGift(position: Int)
    // endregion
}
