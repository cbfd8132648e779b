package co.elvovik.core.model.auth

import mm.c_2

/**
 * Passes LoginType.PHONE.title to AuthData, the same login type as PhoneGetAuthData.
 */
data class PhoneCreateAuthData(
    @c_2("profile_key") val profileKey: String,
    var password: String
) : AuthData(LoginType.PHONE.title)
