package auth.twitter

import android.app.Activity
import android.content.Intent
import app.auth.twitter.AccountService
import app.auth.twitter.api.TwitterApi
import app.auth.twitter.interceptor.TwitterOAuthInterceptor
import co.elvovik.auth.twitter.model.TwitterAuthConfig
import co.elvovik.auth.twitter.model.TwitterAuthToken
import co.elvovik.auth.twitter.model.TwitterCredential
import co.elvovik.auth.twitter.model.TwitterSession
import co.elvovik.auth.twitter.ui.OAuthActivity
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 *  Twitter Sign In 관련 Manager Class.
 */

class TwitterAuthManager(private val authConfig: TwitterAuthConfig) {

    // Twitter 로그인 시도 후 반환된 정보(Token, Secret, User ID)를 설정합니다.
    private var session: TwitterSession? = null

    // Twitter 권한 정보를 통해 API 호출을 수행하기 위한 REST API 객체입니다.
    private val accountService: AccountService get() {
        // The interceptor gets the session as it is when read, so session must be set before
        // accountService is read.
        val authInterceptor = TwitterOAuthInterceptor(session, authConfig)
        val okHttpClient = OkHttpClient.Builder().addInterceptor(authInterceptor).build()
        val twitterApi = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://api.twitter.com")
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(TwitterApi::class.java)
        return AccountService(twitterApi)
    }

    /**
     *  Twitter Sign In 과정 시작
     *
     *    @param activity OAuth 인증 팝업에서 사용할 Activity 입니다.
     */

    fun startAuth(activity: Activity) {
        // A finishing Activity cannot start the popup, so the call does nothing.
        if (activity.isFinishing) return
        activity.startActivityForResult(
            Intent(activity, OAuthActivity::class.java)
                .putExtra("auth_config", authConfig),
            140
        )
    }

    /**
     *  Twitter Sign In 과정 결과가 반환된 것을 확인하고 결과 처리를 수행합니다.
     *
     *   @param requestCode onActivityResult() 호출시 전달된 request code입니다.
     *   @param resultCode onActivityResult() 호출시 전달된 result code입니다.
     *   @param data onActivityResult() 호출시 전달된 intent data입니다.
     */

    private fun parseAuthResult(requestCode: Int, resultCode: Int, data: Intent?): Result<TwitterSession> = when (requestCode) {
        // This must match the request code used in startAuth.
        140 -> when (resultCode) {
            Activity.RESULT_OK -> {
                val token = data?.getStringExtra("tk")
                val secret = data?.getStringExtra("ts")
                // A missing user id becomes 0 and is not treated as an error.
                val userId = data?.getLongExtra("user_id", 0L) ?: 0L
                Result.success(TwitterSession(TwitterAuthToken(token, secret), userId))
            }
            else -> {
                // The error sent back by OAuthActivity is used when present; otherwise a generic
                // failure is returned.
                data?.takeIf { it.hasExtra("auth_error") }
                    ?.let { Result.failure<TwitterSession>(it.getSerializableExtra("auth_error") as Exception) }
                    ?: Result.failure(Exception("Authorize failed."))
            }
        }
        else -> Result.failure(IllegalArgumentException("invalid request code: $requestCode"))
    }

    /**
     *  Twitter Sign In 과정 결과를 확인하고 Twitter 유저 정보를 가져옵니다.
     *
     *   @param requestCode onActivityResult() 호출시 전달된 request code입니다.
     *   @param resultCode onActivityResult() 호출시 전달된 result code입니다.
     *   @param data onActivityResult() 호출시 전달된 intent data입니다.
     */

    suspend fun verifyCredentials(requestCode: Int, resultCode: Int, data: Intent?): Result<TwitterCredential> {
        // On any failure the exception from the auth step is passed on, and the user fetch is
        // skipped.
        val auth = parseAuthResult(requestCode, resultCode, data)
        val session = auth.getOrNull() ?: return Result.failure(auth.exceptionOrNull() ?: Exception("auth failed"))
        // This must come before accountService is read, so the interceptor is built with this
        // session.
        this.session = session
        val userResult = accountService.fetchUser()
        val user = userResult.getOrNull()
            ?: return Result.failure(userResult.exceptionOrNull() ?: Exception("verify failed"))
        return Result.success(
            TwitterCredential(
                token = session.authToken.token,
                secret = session.authToken.secret,
                id = user.id,
                name = user.name,
                email = user.email,
                profileImageUrl = user.profileImageUrl
            )
        )
    }
}
