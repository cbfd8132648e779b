/*
 * Error code and detail reported by a live event; the code defaults to 0.
 */
package co.elvovik.live.model

import com.google.gson.annotations.SerializedName

data class LiveErrorData(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("detail") val detail: String? = null
)
