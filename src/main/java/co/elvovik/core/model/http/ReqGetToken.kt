/*
 * Pairs auth data with the device's unique ID, mapped by Gson to the keys auth_data and
 * device_unique_id.
 */
package co.elvovik.core.model.http

import co.elvovik.core.model.auth.AuthData
import com.google.gson.annotations.SerializedName

data class ReqGetToken(
    @SerializedName("auth_data")
    val authData: AuthData,
    @SerializedName("device_unique_id")
    val deviceUniqueId: String
)
