/*
 * Request body that pairs a new password with a profile key, both sent under snake_case JSON keys.
 */
package co.elvovik.data.sources.remote.api.models

import com.google.gson.annotations.SerializedName

data class ResetPhonePasswordReq(
    @SerializedName("new_password")
    val newPassword: String,
    @SerializedName("profile_key")
    val profileKey: String,
)
