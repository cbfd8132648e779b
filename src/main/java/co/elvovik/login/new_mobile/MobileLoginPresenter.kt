/*
 * Declares the login, password-reset and logout actions a mobile-login presenter offers, alongside
 * the lifecycle it inherits.
 */
package co.elvovik.login.new_mobile

import core.coroutine.Lifecycle

interface MobileLoginPresenter : Lifecycle {

    fun loginWithPassword(
        password: String
    )

    fun resetPhonePassword(
        password: String
    )

    fun logout()

    fun loginWithPhone(
        countryCode: String,
        mobileNumber: String,
        password: String
    )
}
