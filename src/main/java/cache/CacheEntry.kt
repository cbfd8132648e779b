/*
 * Stores a cached HTTP response's timestamps, TLS flag and headers, and turns them into
 * newline-separated text and back. writeTo emits sent time, received time, 1 or 0 for TLS, the
 * header count, then one 'name: value' line per header. The source constructor must read the same
 * lines in that order.
 */
package cache

import java.io.IOException

import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

import okio.BufferedSink
import okio.BufferedSource

internal class CacheEntry {

    /**
     * Parsed from the stored headers on first access, without locking.
     */
    val cacheControl: CacheControl by lazy(LazyThreadSafetyMode.NONE) {
        CacheControl.parse(responseHeaders)
    }

    /**
     * Null when Content-Type is absent or not a valid media type.
     */
    val contentType: MediaType? by lazy(LazyThreadSafetyMode.NONE) {
        responseHeaders["Content-Type"]?.toMediaTypeOrNull()
    }

    val sentRequestAtMillis: Long
    val receivedResponseAtMillis: Long
    val tls: Boolean
    val responseHeaders: Headers

    constructor(source: BufferedSource) {
        sentRequestAtMillis = source.readUtf8LineStrict().toLong()
        receivedResponseAtMillis = source.readUtf8LineStrict().toLong()
        // Any positive value counts as TLS, though writeTo only writes 1 or 0.
        tls = source.readUtf8LineStrict().toInt() > 0
        val headersLen = source.readUtf8LineStrict().toInt()
        val headerBuilder = Headers.Builder()
        // Each line is parsed back as a 'name: value' pair, so a count of 2 reads exactly two
        // lines.
        for (i in 0 until headersLen) {
            headerBuilder.add(source.readUtf8LineStrict())
        }
        responseHeaders = headerBuilder.build()
    }

    constructor(response: Response) {
        sentRequestAtMillis = response.sentRequestAtMillis
        receivedResponseAtMillis = response.receivedResponseAtMillis
        tls = response.handshake != null
        responseHeaders = response.headers
    }

    @Throws(IOException::class)
    fun writeTo(sink: BufferedSink) {
        sink
                .writeDecimalLong(sentRequestAtMillis)
                .writeByte('\n'.toInt())
                .writeDecimalLong(receivedResponseAtMillis)
                .writeByte('\n'.toInt())
                .writeDecimalLong(if (tls) 1L else 0L)
                .writeByte('\n'.toInt())
                .writeDecimalLong(responseHeaders.size.toLong())
                .writeByte('\n'.toInt())
        for (i in 0 until responseHeaders.size) {
            sink.writeUtf8(responseHeaders.name(i))
                    .writeUtf8(": ")
                    .writeUtf8(responseHeaders.value(i))
                    .writeByte('\n'.toInt())
        }
    }
}
