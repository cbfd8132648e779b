/*
 * Request body sending the new password, which Gson serializes as new_password.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class ReqUpdatePassword(@SerializedName("new_password") val newPassword: String)
