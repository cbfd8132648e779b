/*
 * Wraps swing data under a swing_data key. The of factory nests the live id, the token and the
 * body map into ReqSwingData and ReqSwingPayload.
 */
package co.elvovik.core.model.http

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReqSwing(@SerializedName("swing_data") val swingData: ReqSwingData) {

    companion object {
        fun of(liveId: Int, token: String, swingBody: Map<String, String>) = ReqSwing(
            ReqSwingData(liveId, token, ReqSwingPayload(swingBody = swingBody))
        )
    }
}
