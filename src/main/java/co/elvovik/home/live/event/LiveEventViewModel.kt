/*
 * Holds the event-group live list as LiveData, filled from the repository or from refresh events
 * on the shared live-home bus. Work runs on the io scheduler and results land on main. An empty or
 * failed load posts remove_category for the EVENT group back onto the same bus. Every subscription
 * joins the injected CompositeDisposable, which onCleared clears.
 */
package co.elvovik.home.live.event

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import app.error.mapping.msg
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import home.tabs.model.LiveMainGroup
import rx.RxSchedulers
import home.tabs.LiveListRepository

internal class LiveEventViewModel(
    private val liveHomeBus: LiveHomeEventBus,
    private val homeLiveUsecase: LiveListRepository,
    private val rxScheduler: RxSchedulers,
    private val disposable: CompositeDisposable
) : ViewModel() {

    private val livesData = MutableLiveData<List<LiveItem>>()

    /**
     * Kept apart from the composite so a repeat call to observeLiveHome can drop the old bus
     * listener first.
     */
    private var homeBusSubscription: Disposable? = null

    // LiveList
    val lives: LiveData<List<LiveItem>>
        get() = livesData

    fun loadLives() {
        homeLiveUsecase.getEventLives()
            .subscribeOn(rxScheduler.io())
            .observeOn(rxScheduler.main())
            .subscribe(
                { items ->
                    livesData.setValue(items)

                    if (items.isEmpty()) {
                        liveHomeBus.post(LiveHomeEventData("remove_category", LiveMainGroup.EVENT))
                    }
                },
                { e ->
                    Log.e(TAG, "[LiveEventViewModel] [loadLives] Error occurred : " + e.msg, e)
                    // A failure is treated like an empty success: the list is emptied and the
                    // category removed.
                    setLives(listOf())
                    liveHomeBus.post(LiveHomeEventData("remove_category", LiveMainGroup.EVENT))
                }
            ).addTo(disposable)
    }

    /**
     * 이벤트 버스 구독
     */
    fun observeLiveHome() {
        // CompositeDisposable.remove also disposes the old subscription, so calling this twice
        // leaves a single listener.
        homeBusSubscription?.let { disposable.remove(it) }
        homeBusSubscription = liveHomeBus.observable
            .subscribeOn(rxScheduler.io())
            .observeOn(rxScheduler.main())
            .subscribe(
                { data ->
                    when (data.event) {
                        "update_refresh" -> {
                            (data.data as? LiveHome)?.getLives(LiveMainGroup.EVENT.index)?.let { lives ->
                                setLives(lives)
                            } ?: run {
                                // Reached when data.data is not a LiveHome or has no lives at the
                                // EVENT index; setLives returns Unit, so this fallback never runs
                                // after a successful set.
                                loadLives()
                            }
                        }
                        "destroy_view" -> {
                            // Clears every subscription in the shared disposable, including this
                            // bus listener and any load in flight, so observeLiveHome must be
                            // called again to keep listening.
                            onCleared()
                        }
                        else -> { }
                    }
                },
                { e ->
                    Log.e(TAG, "[LiveEventViewModel] [observeLiveHome] Error occurred : " + e.msg, e)
                }
            ).addTo(disposable)
    }

    fun setLives(lives: List<LiveItem>) {
        livesData.setValue(lives)
    }

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    companion object {
        const val MAX_LIVES = 8
        private const val TAG = "[SPOON_LIVE_HOME]"
    }
}
