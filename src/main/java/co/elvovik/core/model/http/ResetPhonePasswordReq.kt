/*
 * Password reset request pairing the new password with a profile key. Both are required.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class ResetPhonePasswordReq(
    @SerializedName("new_password") val newPassword: String,
    @SerializedName("profile_key") val profileKey: String,
)
