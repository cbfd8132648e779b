/*
 * Ticks once per second with the milliseconds elapsed since a start time, stores the value in
 * elapsedTime and passes it to a callback on the main scheduler. stopTimer clears the ticker so
 * that a later startTimer can begin again.
 */
package co.elvovik.live.service

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import java.util.concurrent.TimeUnit

class ElapsedTimer(
    private val rxSchedulers: RxSchedulers,
    private val timerDisposable: CompositeDisposable
) {
    var elapsedTime: Long = 0L
        private set

    fun startTimer(
        startTime: Long,
        onUpdate: (Long) -> Unit
    ) {
        // While a subscription is live, a second start does nothing, even when it is given a
        // different start time.
        if (timerDisposable.size() > 0) return

        io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
            .map {
                val elapsed = System.currentTimeMillis() - startTime
                elapsed
            }
            .observeOn(rxSchedulers.main())
            .subscribe { elapsed ->
                elapsedTime = elapsed
                onUpdate(elapsed)
            }.addTo(timerDisposable)
    }

    fun stopTimer() {
        timerDisposable.clear()
    }
}
