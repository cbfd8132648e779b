/*
 * Apple sign-in payload with a nullable JWT and refresh token, tagged "apple".
 */
package co.elvovik.core.model.auth

data class AppleAuthData(
    val jwt: String?,
    val refreshToken: String?
) : AuthData(LoginType.APPLE.title)
