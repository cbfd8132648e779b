package co.elvovik.core.model.auth

import mm.c_2

/**
 * Carries only the Facebook token; actType comes from LoginType.FACEBOOK.title.
 */
data class FacebookAuthData(
    @c_2("id_token")
    val idToken: String?
) : AuthData(LoginType.FACEBOOK.title)
