package co.elvovik.core.model.auth

import mm.c_2

/**
 * Carries only the Google token; actType comes from LoginType.GOOGLE.title.
 */
data class GoogleIdTokenAuthData(
    @c_2("id_token")
    val idToken: String?
) : AuthData(LoginType.GOOGLE.title)
