/*
 * Gson-mapped reply to a PIN check, holding a verified flag and an integer error code.
 */
package co.elvovik.domain.models

import com.google.gson.annotations.SerializedName

data class PinVerifyResp (
        val verified: Boolean,
        @SerializedName("pin_error")
        val pinError: Int,
        val k: String
)
