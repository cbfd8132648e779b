/*
 * Presenter input contract: lifecycle hooks plus one call per password edit.
 */
package passwordentry

import core.coroutine.Lifecycle

interface PasswordInputListener : Lifecycle {

    fun onPasswordChanged(password: String)
}
