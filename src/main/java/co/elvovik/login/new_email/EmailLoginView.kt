/*
 * Callbacks the presenter uses to drive the screen's progress, errors, reset notice, logout and
 * closing.
 */
package co.elvovik.login.new_email

interface EmailLoginView {
    fun closeScreen()
    fun showError(code: Int)
    fun showProgress()
    fun hideProgress()
    fun logout()

    fun showResetSent()
}
