package app.auth.twitter.api

import co.elvovik.auth.twitter.model.TwitterUser
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Twitter's OAuth 1.0a token endpoints and the signed-in account's profile. The token answers are
 * form-encoded bodies ("oauth_token=...&oauth_token_secret=..."), so they come back raw.
 */
interface TwitterApi {

    @POST("oauth/request_token")
    suspend fun requestToken(@Header("Authorization") authHeader: String): ResponseBody

    @POST("oauth/access_token")
    suspend fun accessToken(
        @Header("Authorization") authHeader: String,
        @Query("oauth_verifier") verifier: String
    ): ResponseBody

    @GET("1.1/account/verify_credentials.json")
    suspend fun verifyCredentials(
        @Query("include_email") includeEmail: Boolean = true,
        @Query("skip_status") skipStatus: Boolean = true
    ): TwitterUser

    companion object {
        /**
         * A client for the token endpoints, which carry their own signed header.
         */
        fun create(): TwitterApi = Retrofit.Builder()
            .baseUrl("https://api.twitter.com/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TwitterApi::class.java)
    }
}
