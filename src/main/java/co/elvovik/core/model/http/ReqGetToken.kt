package co.elvovik.core.model.http

import co.elvovik.core.model.auth.AuthData
import mm.c_2

/**
 * Pairs auth data with the device id; neither may be null.
 */
data class ReqGetToken(
    @c_2("auth_data")
    val authData: AuthData,
    @c_2("device_unique_id")
    val deviceUniqueId: String
)
