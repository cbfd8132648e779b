/*
 * Lists the callbacks the presenter uses to drive the PIN screen; PinVerifyFragment implements
 * them.
 */
package login.pin

interface PinVerifyView {
    fun toggleProgress()

    fun showSendCodeFailure()

    fun showErrorDialog(titleId: Int, messageId: Int)

    fun showTimeoutDialog()

    fun setPinId(pinId: String)

    fun showRemainingTime(time: String)

    fun showToast(resId: Int)

    fun setVerifyEnabled(enabled: Boolean)

    fun onVerified(key: String)
}
