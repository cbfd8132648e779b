/*
 * Callbacks the PIN request presenter uses to drive its screen.
 */
package app.login

interface PinRequestView {
    fun toggleProgress()
    fun showSendFailed()
    fun showAuthCodeCountOver()
    fun openPinVerification(pinId: String, code: String, number: String)
}
