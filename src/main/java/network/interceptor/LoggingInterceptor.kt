/*
 * Adds the shared headers and forwards the request, doing no auth or retry. A non-2xx response is
 * logged as an HTTP_REQUEST failure and returned unchanged. A thrown exception is logged and then
 * rethrown, so the caller sees the same outcome as without this interceptor.
 */
package network.interceptor

import co.elvovik.core.model.applog.LogEvent
import co.elvovik.domain.exceptions.SpoonException
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor : BaseInterceptor() {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = buildRequest(chain.request()).build()
        try {
            // The failure log runs before the response is returned, and the body is not read.
            return chain.proceed(request).also {
                if (!it.isSuccessful) api.logFailure(LogEvent.HTTP_REQUEST, "failed",
                    SpoonException(it.code, it.message), "${request.method}: ${request.url.host}${request.url.encodedPath}")
            }
        } catch (e: Throwable) {
            api.logFailure(LogEvent.HTTP_REQUEST, "failed",
                e, "${request.method}: ${request.url.host}${request.url.encodedPath}")
            throw e
        }
    }
}
