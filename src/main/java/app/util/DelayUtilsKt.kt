package app.util

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Returns an RxJava timer that emits a single [Long] value after [delayMs] in [unit].
 */
fun timer3(delayMs: Long = 500L, unit: TimeUnit = TimeUnit.MILLISECONDS): Single<Long> {
    return Single.timer(delayMs, unit)
}

/**
 * Executes [action] on the Android main thread after [delayMs] milliseconds, also when the timer fails.
 * Returns the [Disposable] so callers can dispose if needed.
 */
fun scheduleAction(delayMs: Long = 500L, action: () -> Unit): Disposable {
    // Success and error both run action, so it runs once either way, on the main thread. Disposing
    // before it fires cancels it.
    return Single
        .timer(delayMs, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { action.invoke() },
            { action.invoke() }
        )
}

/**
 * Executes [action] without delay on the Android main thread.
 */
fun scheduleNow(action: () -> Unit): Disposable {
    // Even with zero delay the action runs later on the main thread, never inside this call.
    return scheduleAction(0L, action)
}
