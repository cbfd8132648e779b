/*
 * Builds OkHttp clients, each holding one interceptor chosen by its factory, and formats a
 * User-Agent string. Each call creates a new builder and client, so the returned clients share
 * nothing.
 */
package app.network

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import network.interceptor.AuthInterceptor
import network.interceptor.LoggingInterceptor

private fun addInterceptor(interceptor: Interceptor): OkHttpClient {
    return OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .build()
}

fun createDefaultClient(): OkHttpClient {
    return addInterceptor(AuthInterceptor())
}

fun createDebugClient(): OkHttpClient {
    return addInterceptor(LoggingInterceptor())
}

fun createNoLogClient(): OkHttpClient {
    // Same auth interceptor as the default client, but with retryOnFailure turned off.
    return addInterceptor(AuthInterceptor(retryOnFailure = false))
}

fun userAgent(): String {
    // E.g. version "1.2 beta" gives "Spoon/1.2beta " followed by the http.agent property, or the
    // text null if that property is unset.
    return String.format(
        Locale.ENGLISH,
        "Spoon/%s %s",
        app.util.AppInfo.versionName.replace(" ", ""),
        System.getProperty("http.agent")
    )
}
