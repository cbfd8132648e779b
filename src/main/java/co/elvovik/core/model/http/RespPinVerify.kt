/*
 * Gson fills pinStatus from the key pin_error, while verified and k keep their own names.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class RespPinVerify(
    val verified: Boolean,
    @SerializedName("pin_error")
    val pinStatus: Int,
    val k: String
)
