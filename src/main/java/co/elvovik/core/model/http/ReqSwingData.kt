/*
 * Middle layer of a swing request, holding the live id, the token and the event payload.
 */
package co.elvovik.core.model.http

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReqSwingData(
    @SerializedName("live_id") val liveId: Int,
    val token: String,
    val payload: ReqSwingPayload
)
