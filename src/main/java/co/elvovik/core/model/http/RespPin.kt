/*
 * Maps the JSON keys sms_status and pin_id onto pinStatus and pinId.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class RespPin(
    @SerializedName("sms_status")
    val pinStatus: Int,
    @SerializedName("pin_id")
    val pinId: String
)
