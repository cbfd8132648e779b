/*
 * Request body that sends a user id, a device id and a refresh token under snake_case JSON keys.
 */
package co.elvovik.data.sources.remote.api.models

import com.google.gson.annotations.SerializedName

data class RefreshTokenReq(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("device_unique_id")
    val deviceUUID: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
)
