/*
 * Runs one process-wide countdown and posts the seconds left on the app event bus once per second.
 * All state lives in the object, so start, stopTimer and setOption act on the same subscription.
 * start stops any earlier countdown first.
 */
package co.elvovik.live

import app.events.EventBus as AppEventBus
import app.events.Event as BusEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object SleepTimer {
    private var totalMinutes: Int = 0
    private var remainingSeconds: Int = 0
    private var timerDisposable: Disposable? = null
    private var lastSetting: Int = -1

    private fun startCountdown() {
        // interval emits 0, 1, 2 and so on on the io scheduler, the first value one second after
        // subscribing. Each tick is mapped to seconds left and handled on the main thread.
        timerDisposable = Observable.interval(1L, TimeUnit.SECONDS, Schedulers.io())
            .map { toRemaining(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onTick(it) },
                {
                    onTickError(it)
                }
            )
    }

    // Seconds left after the given number of elapsed ticks
    private fun toRemaining(aLong: Long): Long {
        // remainingSeconds is read on every tick, not captured when the countdown starts.
        return remainingSeconds.toLong() - aLong
    }

    private fun onTick(aLong: Long) {
        "Sleep Timer " + aLong
        // For start(1), 60 is posted after one second and 0 after 61 seconds. The tick at 62
        // seconds maps to -1 and stops the timer.
        if (aLong < 0L) {
            stopTimer()
        } else {
            AppEventBus.post(
                BusEvent(
                    0x39,
                    aLong
                )
            )
        }
    }

    private fun onTickError(e: Throwable) {
    }

    fun resetCounters() {
        totalMinutes = 0
        remainingSeconds = 0
    }

    fun stopTimer() {
        resetCounters()
        // The disposable is kept after disposal, so isActive reports false instead of relying on
        // null.
        if (timerDisposable != null && timerDisposable?.isDisposed?.not() == true) {
            timerDisposable?.dispose()
        }
    }

    internal fun setOption(lastOption: Int) {
        // lastSetting starts at -1, so the first call with any other option stops the timer.
        // Repeating the same option leaves it running.
        if (lastOption != lastSetting) {
            stopTimer()
        }
        lastSetting = lastOption
    }

    internal val isActive: Boolean
        get() = timerDisposable?.let { !it.isDisposed } ?: false

    internal fun start(minutes: Int) {
        stopTimer()
        // A zero or negative count posts event 0x49 with that value instead of starting a
        // countdown.
        if (minutes <= 0) {
            resetCounters()
            AppEventBus.post(
                BusEvent(
                    0x49,
                    minutes,
                )
            )
        } else {
            totalMinutes = minutes
            remainingSeconds = minutes * 60
            startCountdown()
        }
    }
}
