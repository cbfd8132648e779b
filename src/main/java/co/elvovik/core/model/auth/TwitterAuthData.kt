/*
 * Holds an OAuth token pair, both nullable, which Gson maps from the oauth_token and
 * oauth_token_secret keys.
 */
package co.elvovik.core.model.auth

import com.google.gson.annotations.SerializedName

data class TwitterAuthData(
    @SerializedName("oauth_token") val oauthToken: String?,
    @SerializedName("oauth_token_secret") val oauthTokenSecret: String?
) : AuthData(LoginType.TWITTER.title)
