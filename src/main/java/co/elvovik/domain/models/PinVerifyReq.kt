/*
 * Gson request body that carries a PIN identifier and the code that was entered.
 */
package co.elvovik.domain.models

import com.google.gson.annotations.SerializedName

data class PinVerifyReq(
        @SerializedName("pin_id")
        val pinId: String,
        @SerializedName("pin_code")
        val pinCode: String
)
