/*
 * Maps decoded JWT claims through Gson: sub to user id, did to device, and exp and iat as epoch
 * seconds.
 */
package co.elvovik.domain.models

import co.elvovik.core.model.auth.BASE_DATE_TIME_FORMAT
import com.google.gson.annotations.SerializedName
import java.util.Date

data class JwtPayload(
    @SerializedName("sub") val userId: Int,
    @SerializedName("did") val deviceUUID: String,
    @SerializedName("exp") val expiredTime: Long,
    @SerializedName("iat") val initTime: Long
) {

    val readableExpiredTime: String
        get() {
            // Date takes milliseconds, so seconds are scaled by 1000; for example, an exp of 3600
            // becomes 3,600,000 ms.
            return BASE_DATE_TIME_FORMAT.format(Date(expiredTime * 1000))
        }

}
