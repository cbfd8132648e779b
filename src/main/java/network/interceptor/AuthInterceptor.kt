/*
 * Prepares every outgoing request with the shared headers and the bearer token, and refreshes an
 * expired token synchronously under the file-level shared lock. Failed calls that are not POST or
 * PATCH are retried, and error responses are logged. Some codes get extra handling: 460 forces a
 * refresh and one resend, 503 shows the server status body in a dialog, and 401 clears the
 * session. The token read before locking is passed to refreshToken, so only the first waiting
 * thread actually refreshes.
 */
package network.interceptor

import app.network.createDebugClient
import android.util.Log
import app.dialog.ConfirmDialog5
import account.manager.ServerUrls.accountAuthUrl
import app.util.ToastUtil
import retrofit2.converter.gson.GsonConverterFactory
import co.elvovik.SpoonApplication
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.common.ServerStatus
import co.elvovik.core.model.http.ReqRefreshToken
import co.elvovik.domain.exceptions.ExpiredRefreshTokenException
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.domain.exceptions.UnauthorizedException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.api.AccountApi as AuthApiService
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class AuthInterceptor(
    private val retryOnFailure: Boolean = true
) : BaseInterceptor() {

    /**
     * Resolved on first use, so SpoonApplication.authManager must exist before the first request
     * passes through.
     */
    private val userRepo by lazy { SpoonApplication.authManager }

    /**
     * A new Retrofit instance against accountAuthUrl is built on every refresh, using
     * createDebugClient rather than the chain being intercepted.
     */
    private fun createAuthApi(): AuthApiService =
        Retrofit.Builder()
            .client(createDebugClient())
            .baseUrl(accountAuthUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(AuthApiService::class.java)

    /**
     * s is the token the caller saw before taking the lock. If another thread has since replaced
     * it, nothing is done. Example: threads A and B both read T, A refreshes to T2, then B enters,
     * sees T != T2 and skips.
     */
    private fun refreshToken(s: String, request: Request) {
        if (s == userRepo.bearerToken) {
            // A userId of -1 means no identity to refresh with, so the user is signed out and a
            // 401 UnauthorizedException propagates out of intercept.
            if (userRepo.userId == -1) {
                userRepo.signOut()
                UnauthorizedException(401, "refreshTokenSync failed: userId is -1").also {
                    api.logFailure(LogEvent.AUTH_REFRESH_SYNC, "failed", it, "refreshTokenSync failed: userId is -1")
                    throw it
                }
            }
            val token = ReqRefreshToken(userRepo.userId, userRepo.uniqueId, userRepo.accessKey)
            // This is a blocking execute() on the interceptor thread, and it runs while the shared
            // lock is held.
            val refreshResponse = createAuthApi().refreshTokenAsync(token).execute()
            val jwt = refreshResponse.body()?.data?.jwt
            // A null body, which a non-2xx reply gives here, also lands here. It signs out and
            // throws ExpiredRefreshTokenException with the refresh response's code and message.
            if (jwt.isNullOrBlank()) {
                // logout
                userRepo.signOut()
                val e = ExpiredRefreshTokenException(refreshResponse.code(), refreshResponse.message())
                api.logFailure(LogEvent.AUTH_REFRESH_SYNC, "failed", e, "jwt is null or blank")
                throw e
            }
            api.logEvent(LogEvent.AUTH_REFRESH_SYNC, mapOf("type" to "success"))
            userRepo.setSnsToken(jwt)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = buildRequest(chain.request())

        // This is captured before any locking and used as the comparison value in refreshToken.
        val s = userRepo.bearerToken
        if (userRepo.isLoggedIn()) {
            // The top-level lock is shared by all instances, so concurrent expired requests
            // refresh one at a time.
            if (userRepo.isExpiredIn()) synchronized(lock) {
                "[acme][SpoonInterceptor] intercept - ${chain.request().method}: ${chain.request().url.host}${chain.request().url.encodedPath}"
                refreshToken(s, chain.request())
            }
            // header() replaces any existing Authorization value, and the token is read after any
            // refresh.
            builder.header("Authorization", userRepo.bearerToken)
        }

        val request = builder.build()
        val res = try {
            chain
                .proceed(request)
        } catch (e: Throwable) {
            // Retries are skipped when disabled, when the call is cancelled, or for POST and
            // PATCH, so those are never resent here.
            if (!retryOnFailure || chain.call().isCanceled() || request.method == "POST" || request.method == "PATCH") throw e
            // There are at most three extra attempts with a 3000 ms blocking sleep after each
            // failure. If all fail, i is 3 and there were four attempts in total. A cancel ends
            // the loop early without sleeping. The exception rethrown is the first one, not a
            // retry's.
            var i = 0
            while (i < 3) {
                "intercept - retry ${request.method}: ${request.url.host}${request.url.encodedPath}"
                try {
                    return chain.proceed(request)
                } catch (e: Throwable) {
                    i++
                    if (chain.call().isCanceled()) break
                    Thread.sleep(3000)
                }
            }
            api.logFailure(LogEvent.HTTP_REQUEST, "retry: $i", e, "${request.method}: ${request.url.host}${request.url.encodedPath}")
            throw e
        }
        // Every non-2xx response is logged, and only the codes below get further handling.
        if (!res.isSuccessful) {
            api.logFailure(LogEvent.HTTP_REQUEST, "failed", SpoonException(res.code, res.message), "${request.method}: ${request.url.host}${request.url.encodedPath}")
            when (res.code) {
                460 -> synchronized(lock) {
                    // The first response must be closed before proceeding again on the same chain.
                    res.close()
                    refreshToken(s, request)
                    // The builder still holds the original headers, so only Authorization changes.
                    // The second response is returned without any of these checks.
                    builder.header("Authorization", userRepo.bearerToken)
                    return chain.proceed(builder.build())
                }

                // The body is read fully to text, which consumes it before the response is
                // returned. A body that does not parse is only logged.
                503 -> res.body?.charStream()?.readText()?.let { json ->
                    try {
                        val status = Gson().fromJson<ServerStatus?>(
                            json,
                            object : TypeToken<ServerStatus?>() {}.type
                        )
                        ToastUtil.post { status?.let { ConfirmDialog5.show(it.subject, it.contents) } }
                    } catch (e: Throwable) {
                        Log.e("[ACME_SERVER]", "http error - 503, ${request.method}: ${request.url.encodedPath}", e)
                    }
                }

                // The session is cleared, but the 401 response is still returned to the caller.
                401 -> userRepo.clearSession()
            }
        }

        return res
    }
}
