/*
 * Contract for the email login presenter: input validation, login, logout and password reset, plus
 * the Lifecycle calls.
 */
package co.elvovik.login.new_email

import core.coroutine.Lifecycle

interface EmailLoginPresenter : Lifecycle {
    fun isValidInput(email: String?, password: String?): Boolean
    fun login(email: String, password: String)
    fun logout()
    fun resetPassword(email: String?)
}
