package co.elvovik.core.model.auth

import java.util.Date

import mm.c_2

data class JwtPayload(
    // user id
    @c_2("sub")
    val userId: Int,
    // device id
    @c_2("did")
    val deviceUUID: String,
    // expired time in epoch seconds
    @c_2("exp")
    val expiredTime: Long,
    // initialized time
    @c_2("iat")
    val initTime: Long,
) {
    /**
     * Seconds are scaled to milliseconds, e.g. 1700000000 becomes 1700000000000, then formatted in
     * the default time zone.
     */
    val readableExpiredTime: String
        get() = BASE_DATE_TIME_FORMAT.format(Date(expiredTime * 1000))
}
