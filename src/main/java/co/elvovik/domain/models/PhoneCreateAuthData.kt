/*
 * Phone sign-up credentials, with profileKey sent as profile_key, tagged with the phone login
 * type's title.
 */
package co.elvovik.domain.models

import co.elvovik.core.model.auth.LoginType

import com.google.gson.annotations.SerializedName

data class PhoneCreateAuthData(
        @SerializedName("profile_key")
        val profileKey: String,
        var password: String
) : AuthData(LoginType.PHONE.title)
