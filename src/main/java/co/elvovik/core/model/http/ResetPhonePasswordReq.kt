package co.elvovik.core.model.http

import mm.c_2

/**
 * Neither field has a default, so callers must supply both values explicitly.
 */
data class ResetPhonePasswordReq(
    @c_2("new_password") val newPassword: String,
    @c_2("profile_key") val profileKey: String,
)
