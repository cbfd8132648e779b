/*
 * Token pair holding the JWT and a refresh token, which Gson reads from the refresh_token key.
 */
package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName

data class GetTokenData (
    val jwt: String,
    @SerializedName("refresh_token")
    val refreshToken: String
)
