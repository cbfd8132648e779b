/*
 * Helps RxJava network calls in three ways: delayed retries, turning failures into SpoonException,
 * and unwrapping response envelopes into their payload. Retries use retryWhen, where each upstream
 * error is zipped with an attempt counter and then either answered by a timer, which resubscribes,
 * or passed on as the final error. Unwrap helpers first swap upstream errors for SpoonException
 * through a mapper, then check the envelope's statusCode in map, so exceptions thrown in map do
 * not go through the mapper.
 */
package app.util

import co.elvovik.data.sources.remote.api.models.LiveResp
import co.elvovik.data.sources.remote.api.models.SpoonResp
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.server.rx.ServerRxMgr
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.error.mapping.toSpoonException
import app.util.ToastUtil.runOnUiThread as runOnMain
import app.util.ToastUtil.show

/* -------------------- Retry -------------------- */

fun Completable.retryCompletable(retryCount: Int = 4, delayTime: Long = 3000L): Completable =
    retryWhen { attempts -> attempts.retryDelayFlowable(retryCount, delayTime) }

/**
 * With the defaults, errors on attempts 1 to 3 each wait 3000 ms and resubscribe, and the fourth
 * error is passed on, so the source runs at most four times.
 */
fun <T> Single<T>.retrySingle(retryCount: Int = 4, delayTime: Long = 3000L): Single<T> =
    retryWhen { attempts -> attempts.retryDelayFlowable(retryCount, delayTime) }

/**
 * The zip pairs the n-th error with n from range(1, retryCount). Once the attempt reaches
 * retryCount, the error itself is emitted instead of the number, and flatMap turns it into
 * Flowable.error, which ends retryWhen with that error.
 */
private fun Flowable<Throwable>.retryDelayFlowable(retryCount: Int, delayTimeMs: Long): Flowable<Long> =
    zipWith(
        Flowable.range(1, retryCount),
        BiFunction { error: Throwable, attempt: Int -> if (attempt >= retryCount) error else attempt }
    ).flatMap { value ->
        // Int이면 딜레이를 다시 구독, 아니면 에러 반환
        if (value is Int) Flowable.timer(delayTimeMs, TimeUnit.MILLISECONDS) else Flowable.error<Long>(value as Exception)
    }

/* -------------------- Retry on error codes -------------------- */

fun <T> Single<T>.retryOnCodes(retryCount: Int = 4, delayTime: Long = 3000L, code: List<Int> = listOf(500, 502, 503)): Single<T> =
    retryWhen { attempts -> attempts.retryDelayFlowableForCodes(retryCount, delayTime, code) }

/**
 * Uses the same counting as retryDelayFlowable, but only errors whose code() is in codes get a
 * delay; any other error fails the first time it occurs.
 */
private fun Flowable<Throwable>.retryDelayFlowableForCodes(retryCount: Int, delayTimeMs: Long, codes: List<Int>): Flowable<Long> =
    zipWith(
        Flowable.range(1, retryCount),
        BiFunction { error: Throwable, attempt: Int ->
            if (codes.contains(error.code())) {
                // Example with retryCount 4 and a 503 every time: attempts 1, 2 and 3 map to
                // delays, and attempt 4 maps to the error.
                if (attempt >= retryCount) error else attempt
            } else {
                error // 재시도 대상 아니면 즉시 실패
            }
        }
    ).flatMap { value ->
        if (value is Int) Flowable.timer(delayTimeMs, TimeUnit.MILLISECONDS) else Flowable.error<Long>(value as Exception)
    }

/* -------------------- Server error handling -------------------- */

fun Completable.onErrorThrowCompletable(): Completable =
    onErrorResumeNext { e ->
        Completable.error(
            SpoonException(
                e.code(),
                e.toLogMessage()
            )
        )
    }

/**
 * Sits upstream of the unwrap maps, so HTTP and transport failures reach callers as exceptions
 * built with SpoonErrorMapper.
 */
private fun <T : Any> Single<T>.onErrorThrowSException2(): Single<T> =
    onErrorResumeNext {
        Single.error<T>(it.toSpoonException(SpoonErrorMapper))
    }

/**
 * Builds the exception for an HTTP error from the server's error JSON. Every path returns a
 * SpoonException, falling back to code() and toLogMessage() when there is no body text, no error
 * object, or parsing throws.
 */
private object SpoonErrorMapper : (retrofit2.HttpException) -> Throwable {
    /**
     * readText reads the error body stream to its end, so this call consumes the body.
     */
    override fun invoke(e: retrofit2.HttpException): Throwable {
        // 여기서는 자세한 Http code 분기보다, 서버 Error JSON을 파싱해서 SpoonException으로 전환
        // (e as Throwable) selects the generic code mapping instead of HttpException.code()
        val json = e.response()?.errorBody()?.charStream()?.readText() ?: return SpoonException(
            (e as Throwable).code(),
            e.toLogMessage()
        )

        return try {
            // The anonymous TypeToken subclass keeps the generic SpoonResp<Any> type at runtime,
            // so Gson can fill the envelope fields.
            val resp = com.google.gson.Gson().fromJson<co.elvovik.data.sources.remote.api.models.SpoonResp<Any>>(json, object : com.google.gson.reflect.TypeToken<co.elvovik.data.sources.remote.api.models.SpoonResp<Any>>() {}.type)
            val err = resp.error
            if (err != null) {
                // The destructuring relies on the error type's component1 and component2 giving
                // the code and the message in that order.
                val (errorCode, errorMessage) = err
                SpoonException(errorCode, errorMessage)
            } else {
                // 서버 표준 Error가 아니면 일반 네트워크 예외로 처리
                SpoonException(
                    (e as Throwable).code(),
                    e.toLogMessage()
                )
            }
        } catch (ignored: Throwable) {
            // 파싱 실패 시에도 안전하게 매핑
            SpoonException(
                (e as Throwable).code(),
                e.toLogMessage()
            )
        }
    }
}

private fun <T : Any> Single<T>.onLiveErrorThrow(): Single<T> =
    onErrorResumeNext {
        Single.error<T>(it.toSpoonException(LiveErrorMapper))
    }

/**
 * Follows the same pattern as SpoonErrorMapper, but for the LiveResp shape, whose error code and
 * message sit at the top level rather than inside a nested error object.
 */
private object LiveErrorMapper : (retrofit2.HttpException) -> Throwable {
    override fun invoke(e: retrofit2.HttpException): Throwable {
        val json = e.response()?.errorBody()?.charStream()?.readText() ?: return SpoonException(
            (e as Throwable).code(),
            e.toLogMessage()
        )
        // Any exception from parsing, or from reading the parsed fields, lands in the catch and
        // produces the fallback exception.
        return try {
            val resp = com.google.gson.Gson().fromJson<co.elvovik.data.sources.remote.api.models.LiveResp<Any>>(json, object : com.google.gson.reflect.TypeToken<co.elvovik.data.sources.remote.api.models.LiveResp<Any>>() {}.type)
            SpoonException(resp.errorCode, resp.message)
        } catch (ignored: Throwable) {
            SpoonException(
                (e as Throwable).code(),
                e.toLogMessage()
            )
        }
    }
}

/* -------------------- Unwrap helpers -------------------- */

fun <R : Any> Single<SpoonResp<R>>.unwrapResponse(): Single<R> =
    onErrorThrowSException2().map { unwrapResult(it) }

/**
 * Returns the first result paired with the next cursor. The cursor is "" when the server sends
 * none, and an empty results list fails with SpoonException(404).
 */
fun <R : Any> Single<SpoonResp<R>>.unwrapPageWithNext(): Single<Pair<R, String>> =
    onErrorThrowSException2().map { resp ->
        when (resp.statusCode) {
            200 -> (resp.results.firstOrNull() ?: throw SpoonException(404, "item not exist!")) to (resp.next ?: "")
            // Example: an envelope with statusCode 429 posts a toast of
            // ServerRxMgr.getErrorMessage(429) to the main thread, then fails the Single with
            // SpoonException(429).
            429 -> { runOnMain { show(ServerRxMgr.getErrorMessage(429)) }; throw SpoonException(429) }
            else -> throw SpoonException(resp.statusCode, resp.detail)
        }
    }

/**
 * Returns results as they are for 200, so an empty list counts as success here, unlike in
 * unwrapResponse.
 */
fun <R : Any> Single<SpoonResp<R>>.unwrapList(): Single<List<R>> =
    onErrorThrowSException2().map { resp ->
        when (resp.statusCode) {
            200 -> resp.results
            429 -> { runOnMain { show(ServerRxMgr.getErrorMessage(429)) }; throw SpoonException(429) }
            else -> throw SpoonException(resp.statusCode, resp.detail)
        }
    }

/**
 * ghostCount falls back to 0 and next falls back to "" when the server omits them.
 */
fun <R : Any> Single<SpoonResp<R>>.unwrapListWithCursorAndGhosts(): Single<Triple<List<R>, String, Int>> =
    onErrorThrowSException2().map { resp ->
        when (resp.statusCode) {
            200 -> Triple(resp.results, resp.next ?: "", resp.ghostCount ?: 0)
            429 -> { runOnMain { show(ServerRxMgr.getErrorMessage(429)) }; throw SpoonException(429) }
            else -> throw SpoonException(resp.statusCode, resp.detail)
        }
    }

fun <R : Any> Single<SpoonResp<R>>.unwrapListWithCursor(): Single<Pair<List<R>, String>> =
    onErrorThrowSException2().map { resp ->
        when (resp.statusCode) {
            200 -> resp.results to (resp.next ?: "")
            429 -> { runOnMain { show(ServerRxMgr.getErrorMessage(429)) }; throw SpoonException(429) }
            else -> throw SpoonException(resp.statusCode, resp.detail)
        }
    }

/**
 * The title stays nullable, so callers must handle a missing title.
 */
fun <R : Any> Single<SpoonResp<R>>.unwrapListWithTitle(): Single<Pair<List<R>, String?>> =
    onErrorThrowSException2().map { resp ->
        when (resp.statusCode) {
            200 -> resp.results to (resp.title)
            429 -> { runOnMain { show(ServerRxMgr.getErrorMessage(429)) }; throw SpoonException(429) }
            else -> throw SpoonException(resp.statusCode, resp.detail)
        }
    }

fun <R : Any> Single<SpoonResp<R>>.unwrapListWithCursorAndTitle(): Single<Triple<List<R>, String, String?>> =
    onErrorThrowSException2().map { resp ->
        when (resp.statusCode) {
            200 -> Triple(resp.results, resp.next ?: "", resp.title)
            429 -> { runOnMain { show(ServerRxMgr.getErrorMessage(429)) }; throw SpoonException(429) }
            else -> throw SpoonException(resp.statusCode, resp.detail)
        }
    }

/**
 * Shared by unwrapResponse. For statusCode 200 with results [a, b], it returns a and drops b.
 */
private fun <R : Any> unwrapResult(resp: SpoonResp<R>): R =
    when (resp.statusCode) {
        200 -> resp.results.firstOrNull() ?: throw SpoonException(404, "item not exist!")
        429 -> {
            runOnMain { show(ServerRxMgr.getErrorMessage(429)) }
            throw SpoonException(429)
        }
        else -> throw SpoonException(resp.statusCode, resp.detail)
    }

/* -------------------- Live unwrap -------------------- */

fun Completable.onLiveErrorThrowCompletable(): Completable =
    onErrorResumeNext { e ->
        Completable.error(e.toSpoonException(LiveErrorMapper))
    }

/**
 * Uses LiveErrorMapper and has no 429 toast branch: any statusCode other than 200 fails with the
 * envelope's errorCode and message.
 */
fun <R : Any> Single<co.elvovik.data.sources.remote.api.models.LiveResp<R>>.unwrapLiveList(): Single<List<R>> =
    onLiveErrorThrow().map { resp ->
        if (resp.statusCode == 200) {
            resp.results
        } else {
            throw SpoonException(resp.errorCode, resp.message)
        }
    }
