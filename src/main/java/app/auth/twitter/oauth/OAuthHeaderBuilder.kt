/*
 * Produces an OAuth 1.0a Authorization header value. The oauth parameters are merged with the
 * URL's query parameters into a base string, which is signed with HMAC-SHA1 under both secrets. A
 * fresh nonce and timestamp are made on each call.
 */
package app.auth.twitter.oauth

import android.util.Base64
import co.elvovik.auth.twitter.model.TwitterAuthConfig
import co.elvovik.auth.twitter.model.TwitterAuthToken
import java.net.URLEncoder
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Builds the OAuth 1.0a "Authorization" header, signed with HMAC-SHA1 over the method, the URL
 * without its query, and every oauth and query parameter.
 */
object OAuthHeaderBuilder {

    private val random = SecureRandom()

    fun build(
        authConfig: TwitterAuthConfig?,
        token: TwitterAuthToken?,
        callbackUrl: String?,
        method: String,
        url: String
    ): String {
        // The sorted map keeps the header's parameters in key order. The nonce is random hex
        // followed by nanoTime, and the timestamp is in whole seconds.
        val oauth = sortedMapOf(
            "oauth_consumer_key" to authConfig?.consumerKey.orEmpty(),
            "oauth_nonce" to java.lang.Long.toHexString(random.nextLong()) + System.nanoTime(),
            "oauth_signature_method" to "HMAC-SHA1",
            "oauth_timestamp" to (System.currentTimeMillis() / 1000).toString(),
            "oauth_version" to "1.0"
        )
        callbackUrl?.let { oauth["oauth_callback"] = it }
        token?.token?.let { oauth["oauth_token"] = it }

        val httpUrl = url.toHttpUrl()
        // Names and values are encoded before sorting, and ties on name sort by value. For
        // example, query b=2&a=1 joins as a=1&b=2&oauth_consumer_key=..., and a query key without
        // a value counts as empty.
        val params = (oauth.entries.map { it.key to it.value } +
            (0 until httpUrl.querySize).map { httpUrl.queryParameterName(it) to httpUrl.queryParameterValue(it).orEmpty() })
            .map { percentEncode(it.first) to percentEncode(it.second) }
            .sortedWith(compareBy({ it.first }, { it.second }))
            .joinToString("&") { "${it.first}=${it.second}" }
        // The query is removed from the URL part, since its parameters are already in params.
        val baseUrl = httpUrl.newBuilder().query(null).build().toString()
        val base = "${method.uppercase()}&${percentEncode(baseUrl)}&${percentEncode(params)}"
        // The key is consumer secret, "&", token secret; with no token it ends in a bare "&".
        val key = "${percentEncode(authConfig?.consumerSecret.orEmpty())}&${percentEncode(token?.secret.orEmpty())}"
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA1")) }
        // The signature is added only after the base string is built, so it is not part of what it
        // signs.
        oauth["oauth_signature"] = Base64.encodeToString(mac.doFinal(base.toByteArray()), Base64.NO_WRAP)

        return "OAuth " + oauth.entries.joinToString(", ") { "${percentEncode(it.key)}=\"${percentEncode(it.value)}\"" }
    }

    // RFC 3986 encoding, which OAuth requires: spaces as %20 and "~" left as it is.
    private fun percentEncode(value: String): String =
        URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
}
