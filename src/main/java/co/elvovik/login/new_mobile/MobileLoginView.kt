/*
 * Callbacks a mobile-login presenter uses to report loading, results and error codes.
 */
package co.elvovik.login.new_mobile

interface MobileLoginView {

    fun onLoginSuccess()

    fun showError(
        code: Int
    )

    fun onResetSuccess()

    fun onLogout()

    fun hideLoading()

    fun showLoading()

    fun onLoginFailed()
}
