/*
 * Holds the JWT string carried inside a token refresh response body.
 */
package co.elvovik.data.sources.remote.api.models

data class RefreshTokenData(
    val jwt: String,
)
