package co.elvovik.core.model.http

import androidx.annotation.Keep
import mm.c_2

@Keep
data class ReqSwing(@c_2("swing_data") val swingData: ReqSwingData) {

    companion object {
        /**
         * Nests the body as swing_data, then payload, with swingEvent left at its default.
         */
        fun of(liveId: Int, token: String, swingBody: Map<String, String>) = ReqSwing(
            ReqSwingData(liveId, token, ReqSwingPayload(swingBody = swingBody))
        )
    }
}
