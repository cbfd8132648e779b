/*
 * Groups a TwitterAuthToken with its authorize URL and callback URL strings.
 */
package co.elvovik.auth.twitter.model

import androidx.annotation.Keep

@Keep
data class AuthTokenResult(
    val token: TwitterAuthToken,
    val authorizeUrl: String,
    val callbackUrl: String,
)
