/*
 * Lists the screen operations that the profile edit logic calls on its host: alerts, snackbars,
 * toasts and dialogs, enable flags for save, notifications and birthday editing, and field updates
 * such as email, birthday, adult toggle and user info. It also covers the gallery, date picker,
 * logout and close steps. updateBirthday defaults its text color to gray80, and
 * showOver14ConfirmDialog defaults to showing.
 */
package co.elvovik.profile.edit

import co.elvovik.R
import co.elvovik.domain.models.UserItem
import java.util.Calendar

interface ProfileEditNavigator {
    fun showAlert(titleId: Int, messageId: Int)
    fun setTextColor(viewId: Int, colorResId: Int)
    fun setNotificationEnabled(isEnabled: Boolean)
    fun onLogout()
    fun showGallery()
    fun close()
    fun dismissDialog()
    fun showSnack(messageId: Int)
    fun showMessageRes(messageRes: Int, buttonRes: Int)
    fun setSaveEnabled(isEnabled: Boolean)
    fun setRefreshing(isRefreshing: Boolean)
    fun setTitleRes(titleRes: Int)
    fun updateBirthday(birthday: String, textColor: Int = R.color.gray80)
    fun showDatePicker(calendar: Calendar)
    fun setEmailText(text: String)
    fun setBirthdayEditable(isEnabled: Boolean)
    fun setUserInfo(item: UserItem)
    fun setAdultToggle(isChecked: Boolean)
    fun showProgressBar(show: Boolean)
    fun showErrorMessage(message: String)
    fun showEmailVerification(email: String, loginLogoImg: Int?)
    fun showToast(messageId: Int)
    fun showOver14ConfirmDialog(show: Boolean = true)
    fun trackEvent(vararg params: Pair<String, Any>)
}
