package co.elvovik.core.model.auth

import java.util.Date

import com.google.gson.annotations.SerializedName

data class JwtPayload(
    // user id
    @SerializedName("sub")
    val userId: Int,
    // device id
    @SerializedName("did")
    val deviceUUID: String,
    // expired time in epoch seconds
    @SerializedName("exp")
    val expiredTime: Long,
    // initialized time
    @SerializedName("iat")
    val initTime: Long,
) {
    /**
     * Seconds are scaled to milliseconds, e.g. 1700000000 becomes 1700000000000, then formatted in
     * the default time zone.
     */
    val readableExpiredTime: String
        get() = BASE_DATE_TIME_FORMAT.format(Date(expiredTime * 1000))
}
