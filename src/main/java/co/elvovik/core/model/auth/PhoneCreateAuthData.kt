/*
 * Carries a profile key, serialized by Gson as profile_key, plus a password for phone login.
 */
package co.elvovik.core.model.auth

import com.google.gson.annotations.SerializedName

data class PhoneCreateAuthData(
    @SerializedName("profile_key") val profileKey: String,
    var password: String
) : AuthData(LoginType.PHONE.title)
