/*
 * Twitter OAuth token pair, passing the Twitter login type's title to AuthData.
 */
package co.elvovik.domain.models

import co.elvovik.core.model.auth.LoginType
import com.google.gson.annotations.SerializedName

data class TwitterAuthData(
    @SerializedName("oauth_token") val oauthToken: String?,
    @SerializedName("oauth_token_secret") val oauthTokenSecret: String?
) : AuthData(LoginType.TWITTER.title)
