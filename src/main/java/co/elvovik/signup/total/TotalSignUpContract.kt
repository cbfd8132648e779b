/*
 * Presenter contract for phone sign-up: pin request and verification, the final sign-up call,
 * nickname and password checks, and a default nickname. It extends Lifecycle.
 */
package co.elvovik.signup.total

import core.coroutine.Lifecycle
import co.elvovik.core.model.account.ServiceAgreement

interface TotalSignUpContract : Lifecycle {
    fun requestPin(phoneCode: String, phoneNumber: String)
    /**
     * phoneAuthCode is the code returned by a successful verifyPin; the presenter refuses sign-up
     * when it is null.
     */
    fun requestSignUp(
        phoneAuthCode: String?,
        certifyCode: String?,
        phoneNumber: String,
        password: String,
        nickName: String,
        birthDay: String?,
        gender: Int,
        serviceAgreement: ServiceAgreement,
    )

    fun verifyPin(pinId: String, pinCode: String)
    fun checkNicknameLength(nickName: String, minimumLength: Int)
    fun getDefaultNickname(): String
    fun showPasswordStrength(msg: String)
}
