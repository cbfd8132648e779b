package co.elvovik.data.sources.remote.api.models

import co.elvovik.domain.models.AuthData
import app.util.getAndroidId
import com.google.gson.annotations.SerializedName

/**
 * The deviceUniqueId default calls getAndroidId() on each construction without one.
 */
data class GetTokenReq(
    @SerializedName("auth_data") val authData: AuthData,
    @SerializedName("device_unique_id") val deviceUniqueId: String = getAndroidId()
)
