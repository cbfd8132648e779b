/*
 * Keeps the real-time ranking card view in step with three sources: setItems, "update_refresh"
 * events on the home bus that carry a LiveHome, and getRealtimeRanking when the given list is
 * null. From a LiveHome it takes the list at LiveMainGroup.RANKING.index. Bus listening starts in
 * create. Either destroy or a "destroy_view" event disposes it along with any pending loads
 * through the shared CompositeDisposable. An empty result or a load error clears the view and
 * posts "remove_category" for RANKING.
 */
package live.home.presenter

import android.util.Log
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import app.live.view2.LiveItemCardSink
import app.live.view2.LiveItemsFeedView
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import home.tabs.model.LiveMainGroup
import rx.RxSchedulers
import home.tabs.LiveListRepository

class LiveRealTimeRankingPresenter(
    private val view: LiveItemCardSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : LiveItemsFeedView {

    override fun setItems(items: List<LiveItem>?) {
        // Unlike updateLives, a null here starts a fetch without clearing what the view already
        // shows.
        if (items == null) {
            loadLives()
        } else {
            view.setItems(items)
        }
    }

    override fun create() {
        liveBus.observable
            .subscribe { event -> onBusEvent(event) }
            .addTo(disposable)
    }

    override fun destroy() {
        disposable.clear()
    }

    private fun loadLives() {
        livesUsecase.getRealtimeRanking()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { lives -> onLivesLoaded(lives) },
                { error -> onLoadError(error) },
            )
            .addTo(disposable)
    }

    private fun onBusEvent(event: LiveHomeEventData) {
        when (event.event) {
            "update_refresh" -> {
                val data = event.data as? LiveHome
                // A null LiveHome, for example from a payload of another type, skips getLives and
                // passes null on to updateLives.
                val lives = data?.let {
                    it.getLives(LiveMainGroup.RANKING.index)
                }
                updateLives(lives)
            }

            "destroy_view" -> {
                destroy()
            }
        }
    }

    private fun onLivesLoaded(lives: List<LiveItem>) {
        if (lives.isEmpty()) {
            view.clear()
            liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.RANKING))
        } else {
            view.setItems(lives)
        }
    }

    private fun updateLives(lives: List<LiveItem>?) {
        if (lives == null) {
            view.clear()
            loadLives()
        } else {
            view.setItems(lives)
        }
    }

    private fun onLoadError(error: Throwable) {
        // The error is logged with its stack trace before the view is cleared.
        Log.e(TAG, "[LiveRealTimeRankingPres] [loadItem] Error occurred : ${error.message}", error)
        view.clear()
        liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.RANKING))
    }

    companion object {
        private const val TAG = "[ACME_LIVE_HOME]"
    }
}
