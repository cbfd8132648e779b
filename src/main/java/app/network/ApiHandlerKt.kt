/*
 * Runs suspend API calls on a chosen dispatcher and turns their outcome into a ResultWrapper, so
 * callers get a Success or a coded Failure instead of an exception. Known network and parsing
 * exceptions map to fixed codes. HTTP errors take the code and message from the error field in the
 * response body when one is present, and otherwise from the HTTP status. Small extensions unpack
 * the results list of a SpoonResp.
 */
package app.network

import android.util.Log
import app.error.mapping.code
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.data.sources.remote.api.models.SpoonResp
import co.elvovik.domain.exceptions.SpoonException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * An empty results list throws code 20003 instead of returning null.
 */
fun <T> SpoonResp<T>.firstResult(): T = results.firstOrNull() ?: throw SpoonException(
        code = 20003,
        message = "Results Not Exist"
)

fun <T> SpoonResp<T>.results(): List<T> = results

fun <T> SpoonResp<T>.resultsWithNext(): Pair<List<T>, String> {
    // A null next value becomes an empty string in the pair.
    return Pair(first = results, second = next ?: "")
}

suspend fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> T
): ResultWrapper<T> {
    return withContext(dispatcher) {
        try {
            ResultWrapper.Success(apiCall.invoke())
        } catch (e: Throwable) {
            when (e) {
                is HttpException -> e.toFailure()
                else -> {
                    // Map common network and parsing errors to their error codes
                    val error = when (e) {
                        is SocketTimeoutException -> {
                            SpoonException(code = 10000, message = e.message)
                        }
                        is UnknownHostException -> {
                            SpoonException(code = 9998, message = e.message)
                        }
                        is JsonSyntaxException -> {
                            SpoonException(code = 10001, message = e.message)
                        }
                        is SpoonException -> e
                        else -> SpoonException(code = 9999, message = e.message)
                    }
                    // Code and message come from the SpoonException, whether mapped above or
                    // thrown by apiCall itself; e.g. a socket timeout gives Failure(10000, its
                    // message, error).
                    ResultWrapper.Failure(error.code, error.message, error)
                }
            }
        }
    }
}

fun HttpException.toFailure(): ResultWrapper.Failure = this.toSpoonError()

private fun HttpException.toSpoonError(): ResultWrapper.Failure {
    var failure: ResultWrapper.Failure? = null
    // OkHttp's string() consumes the body, so it is read once here. If the response, error body or
    // string is null, parsing is skipped and the status fallback applies.
    this.response()?.errorBody()?.string()?.let { errorBody ->
        try {
            val type = object : TypeToken<SpoonResp<Any>>() {}.type
            // When the parsed body has no error field, failure stays null.
            val error = Gson().fromJson<SpoonResp<Any>>(errorBody, type).error
            error?.let { spoonError ->
                Log.d("[SPOON_SERVER]", "[ApiHandler] [toSpoonError] Failed ~ code : ${spoonError.code} / message : ${spoonError.message}")
                failure = ResultWrapper.Failure(spoonError.code, spoonError.message, this)
            }
            failure
        } catch (e: Throwable) {
            Log.e("[SPOON_SERVER]", "[ApiHandler] [toSpoonError] Exception occurred ~ code : ${e.code} / message : ${e.message}")
            // A body that fails to parse gives a failure built from the parsing exception, using
            // the code extension.
            failure = ResultWrapper.Failure(e.code, e.message, e)
        }
    }
    // Used when no body error was found, with the HTTP status code and message.
    return failure ?: ResultWrapper.Failure(this.code, this.message, this)
}
