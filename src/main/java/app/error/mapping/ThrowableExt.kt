/*
 * Maps throwables to a numeric code, a log-ready message and a SpoonException, treating
 * SpoonException and Retrofit's HttpException specially.
 */
package app.error.mapping

import co.elvovik.domain.exceptions.SpoonException
import com.google.gson.JsonSyntaxException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

val Throwable.code: Int
    get() = when (this) {
        is SpoonException -> this.errorCode
        is HttpException -> this.code()
        else -> 0
    }

/**
 * Prefixes the class's simple name; HttpException uses message(), so a 404 gives "HttpException:
 * Not Found".
 */
val Throwable.msg: String
    get() = when (this) {
        is HttpException -> "${this::class.java.simpleName}: ${message()}"
        else -> "${this::class.java.simpleName}: $message"
    }

/**
 * The same as the [code] property, for callers that call it.
 */
fun Throwable.code(): Int = code

/**
 * One line for logs: [msg], followed by the code when the throwable carries one.
 */
fun Throwable.toLogMessage(): String = if (code != 0) "$msg (code $code)" else msg

fun Throwable.toSpoonException(httpErrorMapper: ((HttpException) -> Throwable)? = null): Throwable =
    when (this) {
        is HttpException -> {
            // When a mapper is given, its result is used; otherwise the HTTP status and message
            // become a SpoonException.
            httpErrorMapper?.invoke(this) ?: SpoonException(this.code(), this.message())
        }
        is SocketTimeoutException -> {
            SpoonException(10000, this.message)
        }
        is UnknownHostException -> {
            SpoonException(9998, this.message)
        }
        is JsonSyntaxException -> {
            SpoonException(10001, this.message)
        }
        is SpoonException -> this
        else -> {
            // Other throwables get 9999; an existing SpoonException above is returned unchanged,
            // so converting twice does not wrap it.
            SpoonException(9999, this.message)
        }
    }
