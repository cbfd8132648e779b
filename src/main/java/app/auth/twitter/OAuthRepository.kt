/*
 * Runs the two token exchanges of an OAuth 1.0a sign-in against the Twitter API. requestTempToken
 * signs a request-token call that carries a callback URL, then returns the temporary token
 * together with the authorize URL the user must open. After the user approves, requestAccessToken
 * signs with that temporary token and sends the returned verifier, yielding the final token and
 * user id. Both replies are form-encoded text, which parseQuery splits into a map.
 */
package app.auth.twitter

import android.net.Uri
import app.auth.twitter.api.TwitterApi as TwitterOAuthApi
import app.auth.twitter.oauth.OAuthHeaderBuilder
import app.network.safeApiCall
import co.elvovik.auth.twitter.model.AuthTokenResult
import co.elvovik.auth.twitter.model.OAuthToken
import co.elvovik.auth.twitter.model.TwitterAuthConfig
import co.elvovik.auth.twitter.model.TwitterAuthToken
import kotlinx.coroutines.Dispatchers

class OAuthRepository(private val oAuthService: TwitterOAuthApi,
                      private val authConfig: TwitterAuthConfig?) {
    companion object {
        private const val CALLBACK_URL = "twittersdk://callback"
        private const val BASE_HOST_URL = "https://api.twitter.com"
    }

    private fun buildCallbackUrl(consumerKey: String) = Uri.parse(CALLBACK_URL)
        .buildUpon()
        .appendQueryParameter(
            "version",
            "BuildConfig.VERSION_NAME.BuildConfig.BUILD_NUMBER"
        )
        .appendQueryParameter(
            "app",
            consumerKey
        )
        .build()
        .toString()

    private fun buildAuthorizeUrl(token: String?) = Uri.parse(BASE_HOST_URL)
        .buildUpon()
        .appendPath("oauth")
        .appendPath("authorize")
        .appendQueryParameter("oauth_token", token)
        .build()
        .toString()

    // Parses a "key=value&key=value" response body
    private fun parseQuery(resp: String): Map<String, String> {
        // For "a=1&b=2" this gives {a=1, b=2}. A repeated key keeps its last value, because
        // associate overwrites earlier pairs.
        return resp.split("&")
            .associate { str -> str.split("=").let { it[0] to it[1] } }
    }

    suspend fun requestTempToken(consumerKey: String): Result<AuthTokenResult> {
        val callbackUrl = buildCallbackUrl(consumerKey)
        // There is no token yet, so the token argument is null and the callback URL is passed for
        // signing; authConfig itself may be null.
        val header = OAuthHeaderBuilder.build(
            authConfig,
            null,
            callbackUrl,
            "POST",
            "$BASE_HOST_URL/oauth/request_token"
        )
        val result = safeApiCall(Dispatchers.IO) {
            oAuthService.requestToken(header).string()
        }
        // On failure, the error carried by safeApiCall's Result is returned as is, or a plain
        // Exception when it carries none.
        val resp = result.getOrNull()
            ?: return Result.failure(result.exceptionOrNull() ?: Exception())
        val map = parseQuery(resp)
        // A missing key gives null rather than an error, so both the token pair and the authorize
        // URL can hold nulls.
        val oAuthTokenStr = map["oauth_token"]
        val oAuthTokenSecretStr = map["oauth_token_secret"]
        return Result.success(
            AuthTokenResult(
                TwitterAuthToken(oAuthTokenStr, oAuthTokenSecretStr),
                buildAuthorizeUrl(oAuthTokenStr),
                callbackUrl
            )
        )
    }

    suspend fun requestAccessToken(requestToken: TwitterAuthToken?, verifier: String): Result<OAuthToken> {
        // The header is signed with the temporary token from requestTempToken and no callback. The
        // verifier travels separately as a request argument.
        val header = OAuthHeaderBuilder
            .build(
                authConfig,
                requestToken,
                null,
                "POST",
                "$BASE_HOST_URL/oauth/access_token"
            )
        val result = safeApiCall(Dispatchers.IO) {
            TwitterOAuthApi.create()
                .accessToken(
                    header,
                    verifier
                ).string()
        }
        val resp = result.getOrNull()
            ?: return Result.failure(result.exceptionOrNull() ?: Exception())
        val map = parseQuery(resp)
        // A reply without user_id gives -1 as the id.
        return Result.success(
            OAuthToken(
                map["oauth_token"],
                map["oauth_token_secret"],
                map["user_id"]?.toLong() ?: -1
            )
        )
    }
}
