/*
 * Request body that sends only a new password, under the snake_case new_password key.
 */
package co.elvovik.data.sources.remote.api.models

import com.google.gson.annotations.SerializedName

data class UpdatePasswordReq(
    @SerializedName("new_password")
    val newPassword: String,
)
