/*
 * Facebook sign-in payload; its token is serialized under the JSON key id_token.
 */
package co.elvovik.core.model.auth

import com.google.gson.annotations.SerializedName

data class FacebookAuthData(
    @SerializedName("id_token")
    val idToken: String?
) : AuthData(LoginType.FACEBOOK.title)
