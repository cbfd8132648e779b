/*
 * Callbacks TotalSignUpPresenter uses to show progress, pin status, timer text, validation states
 * and the outcome of login or sign-up.
 */
package co.elvovik.signup.total

import androidx.annotation.StringRes
import co.elvovik.core.model.account.ServiceAgreement

interface TotalSignUpView {
    fun showProgress()
    fun hideProgress()
    fun showPinSent(parameter: String)
    fun showRequestError()
    /**
     * The default is used when verification fails outright instead of returning a server error
     * code.
     */
    fun showVerifyError(errorCode: Int = -9999)
    fun showTimeoutError()
    fun showTimer(time: String)
    fun onPinVerified(phoneAuthCode: String)
    fun onAgreementReceived(serviceAgreement: ServiceAgreement)
    fun onLoginSucceeded()
    fun onLoginFailed()
    fun showToast(@StringRes resId: Int)
    fun setNicknameLengthValid(valid: Boolean)
    fun setNicknameNotEmpty(valid: Boolean)
    /**
     * Takes a color resource id: gray, green or red as chosen by showPasswordStrength.
     */
    fun setPasswordColor(color: Int)
}
