/*
 * Declares the operations a sign-up profile screen offers: loading state, verification and step
 * prompts, input clearing, profile image, birth date, nickname and gender display, and enabling
 * the next action.
 */
package co.elvovik.signup.profile

import co.elvovik.signup.SignUpActivity
import java.util.Calendar

interface SignUpProfileContract {
    fun showLoading()

    fun hideLoading()

    fun showCountryCode(stringRes: Int)

    fun showPhoneVerification(title: String, hint: String, icon: Int)

    fun showStepMessage(stringRes: Int)

    fun showKeyboard()

    fun clearInputs()

    fun updateProfileImage(path: String?)

    fun setNextEnabled(enabled: Boolean)

    /**
     * Takes the concrete SignUpActivity, so implementers can only be attached to that host.
     */
    fun attachParent(activity: SignUpActivity)

    fun showBirthDate(birthday: Calendar)

    fun showErrorRes(stringRes: Int)

    /**
     * Shows the birthday title with its guide text and colour.
     */
    fun showNicknameHint(title: String, hint: Int, icon: Int)

    /**
     * isRequired defaults to false.
     */
    fun setNicknameWithHint(nickname: String, isRequired: Boolean = false)

    fun setGenderChecked(flag: Boolean, hintRes: Int)

}
