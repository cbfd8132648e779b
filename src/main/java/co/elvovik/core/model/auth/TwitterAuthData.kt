package co.elvovik.core.model.auth

import mm.c_2

/**
 * Passes LoginType.TWITTER.title to AuthData; either token may be null.
 */
data class TwitterAuthData(
    @c_2("oauth_token") val oauthToken: String?,
    @c_2("oauth_token_secret") val oauthTokenSecret: String?
) : AuthData(LoginType.TWITTER.title)
