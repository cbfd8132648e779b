/*
 * Facebook auth payload whose token serializes under the JSON key id_token, tagged with the
 * FACEBOOK title.
 */
package co.elvovik.domain.models

import co.elvovik.core.model.auth.LoginType

import com.google.gson.annotations.SerializedName

data class FacebookAuthData(
    @SerializedName("id_token")
    val idToken: String?
) : AuthData(LoginType.FACEBOOK.title)
