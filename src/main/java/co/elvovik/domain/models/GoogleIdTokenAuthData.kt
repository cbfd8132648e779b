/*
 * Carries a Google ID token, serialized by Gson as id_token, tagged with the Google login type's
 * title.
 */
package co.elvovik.domain.models

import co.elvovik.core.model.auth.LoginType
import com.google.gson.annotations.SerializedName

data class GoogleIdTokenAuthData(
    @SerializedName("id_token")
    val idToken: String?
) : AuthData(LoginType.GOOGLE.title)
