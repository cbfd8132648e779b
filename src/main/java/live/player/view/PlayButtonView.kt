/*
 * View contract for play-button screen feedback. Toasts and messages take string resource ids,
 * enablePlayButton defaults to true, and coupons are shown from a PassTime.
 */
package live.player.view

import app.util.PassTime

interface PlayButtonView {
    fun showProgress()
    fun showToast(textId: Int)
    fun showMessage(textId: Int)
    fun hideLoading()
    fun enablePlayButton(isEnabled: Boolean = true)
    fun hideKeyboard()
    fun close()

    fun refresh()

    fun dismissDialog()
    fun showCoupon(passItem: PassTime)
}
