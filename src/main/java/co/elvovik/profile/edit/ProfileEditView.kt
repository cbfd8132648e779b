/*
 * Declares the profile edit view as a Lifecycle. It combines setters for name, birthday, gender,
 * country, tag, image and loading state with change checks that compare displayed text against
 * stored user values, some of which need a Context to do so. hasChanges gives an overall answer,
 * and getGender and getCountry read the current selections, either of which may be null.
 */
package co.elvovik.profile.edit

import android.content.Context
import android.graphics.Bitmap
import app.local.Region
import co.elvovik.domain.models.UserItem
import core.coroutine.Lifecycle

interface ProfileEditView : Lifecycle {
    fun isTagChanged(tvTag: String, userTag: String?): Boolean
    fun showCameraOptions(region: Region)
    fun isCountryChanged(tvCountry: String, userCountry: String?, context: Context): Boolean
    fun setProfileImage(bitmap: Bitmap?, path: String)
    fun isNameChanged(tvName: String, userName: String?): Boolean
    fun setNameText(value: String)
    fun setBirthdayText(value: String)
    fun isGenderChanged(tvGender: String, userGender: Int, context: Context): Boolean
    fun setGenderCode(genderCode: Int?)
    fun setCountryEditable(isEditable: Boolean, country: String)
    fun setCountryText(value: String?)
    fun setTagText(value: String)
    fun setBirthdayHint(value: String)
    fun setLoading(loading: Boolean)
    fun isBirthdayChanged(tvBirthDay: String, userItem: UserItem?, context: Context): Boolean
    fun hasChanges(): Boolean
    fun getGender(): Int?
    fun getCountry(): String?
    fun setNickname(nickname: String)
    fun showPhotoOptions(region: Region)
    fun showSaveButton()
    fun clearFocus()
    fun showExitConfirm()
}
