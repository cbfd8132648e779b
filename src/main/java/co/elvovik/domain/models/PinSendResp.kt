/*
 * Response to a PIN send, mapping sms_status and pin_id from JSON.
 */
package co.elvovik.domain.models

import com.google.gson.annotations.SerializedName

data class PinSendResp (
        @SerializedName("sms_status")
        val smsStatus: Int,
        @SerializedName("pin_id")
        val pinId: String
)
