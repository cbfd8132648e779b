/*
 * Presenter contract for requesting a PIN code, tied to a lifecycle.
 */
package app.login

import core.coroutine.Lifecycle

interface PinRequestPresenter : Lifecycle {
    fun requestPinCode(code: String, number: String)
}
