/*
 * Holds a nullable token and secret alongside a numeric user id.
 */
package co.elvovik.auth.twitter.model

import androidx.annotation.Keep

@Keep
data class OAuthToken(
    val token: String?,
    val secret: String?,
    val userId: Long
)
