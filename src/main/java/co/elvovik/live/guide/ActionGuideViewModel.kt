/*
 * Schedules timed action guides and their automatic hiding as LiveData that a view observes.
 * startShowTimer ticks on the io scheduler and handles each tick on the main thread, pushing guide
 * types into showType. Every guide it shows starts a hide timer, which later posts true to
 * hideState. Two separate disposables let dismiss cancel pending hides without stopping the
 * schedule, and onCleared stops both.
 */
package co.elvovik.live.guide

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.manager.FollowUsecase
import app.error.mapping.msg
import co.elvovik.chat.ChatManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ActionGuideViewModel @Inject constructor(
    private val chatMgr: ChatManager,
    private val followUsecase: FollowUsecase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val hideDisposable: CompositeDisposable
) : ViewModel() {

    private val showTypeData = MutableLiveData<Int>()
    val showType: LiveData<Int> = showTypeData

    private val hideData = MutableLiveData<Boolean>()
    val hideState: LiveData<Boolean> = hideData

    fun startShowTimer(targetIdx: Int, isAudience: Boolean) {
        // Emits the values 1 to 120, the first immediately and then one per second, and completes
        // after the value 120.
        Observable.intervalRange(
            1,
            120,
            0,
            1,
            TimeUnit.SECONDS
        ).map { it.toInt() }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe({ sec ->
                // Like guide at 60s, chat guide at 90s, follow guide at 120s
                when (sec) {
                    60 -> {
                        // The like guide is skipped for audience members. The chat and follow
                        // guides are not gated by this flag.
                        if (!isAudience) {
                            showTypeData.setValue(0)
                            startHideTimer()
                        }
                    }

                    90 -> {
                        if (!chatMgr.isSentRecently) {
                            showTypeData.setValue(2)
                            startHideTimer()
                        }
                    }

                    120 -> {
                        checkFollowAndShow(targetIdx)
                    }
                }
            }, { error ->
                Log.e("[SPOON_ACTION_GUIDE]", "[ActionGuideViewModel] [startShowTimer] Error occurred : ${error.msg}", error)
            }).addTo(disposable)
    }

    /**
     * Only a false result shows the follow guide. An error is logged and shows nothing.
     */
    private fun checkFollowAndShow(targetIdx: Int) {
        followUsecase.isFollowing(targetIdx)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe({ isFollowing ->
                if (!isFollowing) {
                    showTypeData.setValue(1)
                    startHideTimer()
                }
            }, { error ->
                Log.e("[SPOON_ACTION_GUIDE]", "[ActionGuideViewModel] [showFollowGuideAfterCheck] Error occurred : ${error.msg}", error)
            }).addTo(disposable)
    }

    /**
     * Posts true to hideState five seconds later. The timer goes into hideDisposable so that
     * dismiss can cancel it without touching the show schedule.
     */
    private fun startHideTimer() {
        Observable.timer(5, TimeUnit.SECONDS)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe({
                hideData.setValue(true)
            }, { error ->
                Log.e("[SPOON_ACTION_GUIDE]", "[ActionGuideViewModel] [startHideTimer] Error occurred : ${error.msg}", error)
            }).addTo(hideDisposable)
    }

    fun dismiss() {
        // Pending hide timers are cleared first so that a queued timer does not post a second hide
        // after this one.
        hideDisposable.clear()
        hideData.setValue(true)
    }

    override fun onCleared() {
        disposable.clear()
        hideDisposable.clear()
        super.onCleared()
    }
}
