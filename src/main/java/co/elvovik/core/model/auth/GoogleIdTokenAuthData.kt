/*
 * Google sign-in payload; it sends the ID token under the JSON key id_token.
 */
package co.elvovik.core.model.auth

import com.google.gson.annotations.SerializedName

data class GoogleIdTokenAuthData(
    @SerializedName("id_token")
    val idToken: String?
) : AuthData(LoginType.GOOGLE.title)
