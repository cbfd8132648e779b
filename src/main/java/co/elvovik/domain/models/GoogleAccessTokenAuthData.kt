/*
 * Carries a Google access token, serialized by Gson as access_token, tagged with the Google login
 * type's title.
 */
package co.elvovik.domain.models

import co.elvovik.core.model.auth.LoginType
import com.google.gson.annotations.SerializedName

data class GoogleAccessTokenAuthData(
    @SerializedName("access_token")
    val accessToken: String?
) : AuthData(LoginType.GOOGLE.title)
