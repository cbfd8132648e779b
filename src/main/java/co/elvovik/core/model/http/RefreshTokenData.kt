package co.elvovik.core.model.http

/**
 * Carries only a new JWT, unlike GetTokenData, which also holds a refresh token.
 */
data class RefreshTokenData (
    val jwt: String
)
