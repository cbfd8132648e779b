/*
 * Callbacks the sign-up screen implements to receive account-check results, error codes, failures,
 * reset completion and close requests.
 */
package co.elvovik.signup

import co.elvovik.core.model.http.PhoneAccountCheck

interface SignUpView{
    fun onAccountCheckResult(accountCheck: PhoneAccountCheck)
    fun handleError(code: Int)
    fun showSignUpFailed()
    fun showPasswordResetComplete()
    fun handleSignUpError(code: Int)
    fun showAccountFound()
    fun closeScreen()
    fun onCancelled()
    fun onDismissed()
}
