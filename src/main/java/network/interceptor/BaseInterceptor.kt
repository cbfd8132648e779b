/*
 * Base for the interceptors here. It provides the lazily resolved log manager api and
 * buildRequest, which copies a request and sets the User-Agent, Cookie and Accept-Language headers
 * while keeping the method and body. Subclasses build the result themselves.
 */
package network.interceptor

import app.network.userAgent
import co.elvovik.SpoonApplication
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request

abstract class BaseInterceptor : Interceptor {

    val api by lazy { SpoonApplication.logManager }

    /**
     * The default locale is read on every call, so a locale change applies to the next request.
     * Example: en and US give en-US.
     */
    private fun localeTag(): String { // {language code}-{country}
        return "${Locale.getDefault().language}-${Locale.getDefault().country}"
    }

    fun buildRequest(req: Request): Request.Builder = req.newBuilder()
        .header("User-Agent", userAgent())
        .header("Cookie", "")
        .header("Accept-Language", localeTag())
        .method(req.method, req.body)
        .apply {
            if ("".isNotBlank())
                header("X-IN-HOUSE-TOKEN", "")
        }
}
