package app.auth.twitter

import app.auth.twitter.api.TwitterApi
import co.elvovik.auth.twitter.model.TwitterUser

/**
 * The signed-in Twitter account; the API's client signs each call with the session's token.
 */
class AccountService(private val twitterApi: TwitterApi) {

    suspend fun fetchUser(): Result<TwitterUser> = runCatching { twitterApi.verifyCredentials() }
}
