/*
 * Declares the resend and verify actions that the PIN screen delegates.
 */
package login.pin

import core.coroutine.Lifecycle

interface PinVerifyPresenter : Lifecycle {
    fun requestPin(phoneCode: String, phoneNumber: String)
    fun verifyPin(pinId: String, pinCode: String)
}
