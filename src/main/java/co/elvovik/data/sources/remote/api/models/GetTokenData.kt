/*
 * Token pair returned in a token response; Gson fills refreshToken from the "refresh_token" key.
 */
package co.elvovik.data.sources.remote.api.models

import com.google.gson.annotations.SerializedName

data class GetTokenData(
    val jwt: String,
    @SerializedName("refresh_token") val refreshToken: String
)
