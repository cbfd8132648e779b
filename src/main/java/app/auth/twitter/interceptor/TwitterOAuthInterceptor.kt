/*
 * Adds an OAuth 1.0a Authorization header to each outgoing request, signed for that request's
 * method and full URL.
 */
package app.auth.twitter.interceptor

import app.auth.twitter.oauth.OAuthHeaderBuilder
import co.elvovik.auth.twitter.model.TwitterAuthConfig
import co.elvovik.auth.twitter.model.TwitterSession
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every request with the app's consumer key and the session's access token.
 */
class TwitterOAuthInterceptor(
    private val session: TwitterSession?,
    private val authConfig: TwitterAuthConfig
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A null session signs with the consumer key alone, with no oauth_token and an empty token
        // secret. The full URL is passed so its query parameters are signed too.
        val header = OAuthHeaderBuilder.build(authConfig, session?.authToken, null, request.method, request.url.toString())
        return chain.proceed(request.newBuilder().header("Authorization", header).build())
    }
}
