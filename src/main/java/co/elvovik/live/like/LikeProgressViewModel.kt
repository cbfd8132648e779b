/*
 * Runs a one-second tick stream with RxJava and splits each tick by maxProgress into a remainder
 * and a quotient, published as seconds and minutes LiveData. reset and onCleared cancel running
 * timers through the shared CompositeDisposable.
 */
package co.elvovik.live.like

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import rx.RxSchedulers

class LikeProgressViewModel(
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : ViewModel() {

    private val _seconds = MutableLiveData<Int>()
    val seconds: LiveData<Int> = _seconds
    private val _minutes = MutableLiveData<Int>()
    val minutes: LiveData<Int> = _minutes

    fun startTimer(start: Int, count: Int, maxProgress: Int) {
        // Emits start through start+count-1, the first one immediately; results are delivered on
        // the main scheduler because setValue must run on the main thread.
        Observable
            .intervalRange(start.toLong(), count.toLong(), 0, 1, TimeUnit.SECONDS)
            .map(Long::toInt)
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribe(
                {
                    // Example: tick 121 with maxProgress 50 gives seconds 21 and minutes 2.
                    _seconds.setValue(it % maxProgress)
                    _minutes.setValue(it / maxProgress)
                },
                {
                    Log.e("[SPOON_LIKE_PROGRESS]", "[LikeProgressViewModel] [startTimer] Error occurred : ${it.message}", it)
                }
            )
            .addTo(disposable)
    }

    fun reset() {
        _seconds.setValue(0)
        _minutes.setValue(0)
        disposable.clear()
    }

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    companion object
}
