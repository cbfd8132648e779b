/*
 * Apple login credentials, a nullable JWT and refresh token, tagged with the Apple login type's
 * title.
 */
package co.elvovik.domain.models

import co.elvovik.core.model.auth.LoginType

data class AppleAuthData(
    val jwt: String?,
    val refreshToken: String?
) : AuthData(LoginType.APPLE.title)
