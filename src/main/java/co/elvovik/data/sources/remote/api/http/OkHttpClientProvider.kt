package co.elvovik.data.sources.remote.api.http

import app.network.createDebugClient
import app.network.createDefaultClient
import app.network.createNoLogClient
import okhttp3.OkHttpClient

/**
 * The OkHttp clients behind the Retrofit services: with the auth interceptor (token refresh and
 * retry), with it but without retry, or with request logging only, for calls that need no token.
 */
object OkHttpClientProvider {

    @get:JvmName("spoonHttpClientLazy")
    private val spoonHttpClient by lazy { createDefaultClient() }

    private val noRetryHttpClient by lazy { createNoLogClient() }

    private val noAuthHttpClient by lazy { createDebugClient() }

    fun getSpoonHttpClient(): OkHttpClient = spoonHttpClient

    fun getSpoonNoRetryHttpClient(): OkHttpClient = noRetryHttpClient

    fun getSpoonNoAuthHttpClient(): OkHttpClient = noAuthHttpClient

    fun sharedClient(): OkHttpClient = spoonHttpClient

    fun defaultClient(): OkHttpClient = spoonHttpClient

    fun secondaryClient(): OkHttpClient = noRetryHttpClient
}
