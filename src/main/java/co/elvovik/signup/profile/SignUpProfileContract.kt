package co.elvovik.signup.profile

import co.elvovik.signup.SignUpActivity
import java.util.Calendar

interface SignUpProfileContract {
    fun showLoading()

    fun hideLoading()

    fun showCountryCode(stringRes: Int)

    fun showPhoneVerification(phone: String, countryCode: String, actionId: Int)

    fun showStepMessage(stringRes: Int)

    fun showKeyboard()

    fun clearInputs()

    fun updateProfileImage(path: String?)

    fun setNextEnabled(enabled: Boolean)

    fun attachParent(activity: SignUpActivity)

    fun showBirthDate(birthday: Calendar)

    fun showErrorRes(stringRes: Int)

    /**
     * Both length bounds come from the caller.
     */
    fun showNicknameHint(nickname: String, minLength: Int, maxLength: Int)

    /**
     * hint defaults to false; nickname may be null.
     */
    fun setNicknameWithHint(nickname: String?, hint: Boolean = false)

    fun setGenderChecked(checked: Boolean, id: Int)

}
