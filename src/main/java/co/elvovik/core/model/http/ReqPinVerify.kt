/*
 * Pairs a pin id with a pin code, which Gson maps to pin_id and pin_code.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class ReqPinVerify(
    @SerializedName("pin_id")
    val pinId: String,
    @SerializedName("pin_code")
    val pinCode: String
)
