/*
 * Fills the personal-taste recommendation row of the live home. An update event supplies a
 * LiveHome, and the list at RECOMMEND_PERSONAL_TASTE's index is shown. A null list clears the view
 * and fetches getRecommendPersonalTaste instead. An empty fetch result or an error clears the row
 * and posts REMOVE_CATEGORY with that group for the main presenter. Results are delivered on the
 * main scheduler. The bus subscription and requests share the injected CompositeDisposable.
 */
package live.home.presenter

import android.util.Log
import app.live.view2.LiveItemsLiveSink
import app.live.view2.LiveItemsTrendingView
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import home.tabs.LiveListRepository
import home.tabs.model.LiveMainGroup
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class LiveRecommendPresenter(
    private val view: LiveItemsLiveSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable

) : LiveItemsTrendingView {

    private fun onBusEvent(busEvent: LiveHomeEventData) {
        when (busEvent.event) {
            UPDATE_EVENT -> {
                // The safe cast turns a missing or foreign payload into null, and that triggers
                // the fallback fetch.
                val home = busEvent.data as? LiveHome
                val lives = home?.getLives(LiveMainGroup.RECOMMEND_PERSONAL_TASTE.index)
                handleLiveItems(lives)
            }
            DESTROY_EVENT -> {
                destroy()
            }
        }
    }

    private fun loadRecommendItems() {
        livesUsecase.getRecommendPersonalTaste()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { onItemsLoaded(it) },
                { onLoadError(it) }
            )
            .addTo(disposable)
    }

    /**
     * Only the fetch path reaches this method. An empty list here means the row has nothing to
     * show, so it asks to be removed.
     */
    private fun onItemsLoaded(list: List<LiveItem>) {
        if (list.isEmpty()) {
            view.clear()
            liveBus.post(LiveHomeEventData(REMOVE_CATEGORY, LiveMainGroup.RECOMMEND_PERSONAL_TASTE))
        } else {
            view.setItems(list)
        }
    }

    /**
     * A null list means the home carried no data for this row. Clearing first keeps stale items
     * from showing while the fetch runs.
     */
    private fun handleLiveItems(list: List<LiveItem>?) {
        if (list == null) {
            view.clear()
            loadRecommendItems()
        } else {
            view.setItems(list)
        }
    }

    /**
     * The row is cleared and removed on error as well, just as on an empty result.
     */
    private fun onLoadError(e: Throwable) {
        Log.e(TAG, "[LiveRecommendPresenter] [loadItem] Error occurred : ${e.message}", e)
        view.clear()
        liveBus.post(LiveHomeEventData(REMOVE_CATEGORY, LiveMainGroup.RECOMMEND_PERSONAL_TASTE))
    }

    override fun create() {
        liveBus.observable
            .subscribe { onBusEvent(it) }
            .addTo(disposable)
    }

    /**
     * Called from outside. It does not clear the view before fetching, unlike handleLiveItems.
     */
    override fun setItems(list: List<LiveItem>?) {
        if (list == null) {
            loadRecommendItems()
        } else {
            view.setItems(list)
        }
    }

    /**
     * Bus events stop reaching onBusEvent after this, because the bus subscription lives in the
     * same composite.
     */
    override fun destroy() {
        disposable.clear()
    }

    companion object {
        private const val TAG = "[SPOON_LIVE_HOME]"
        private const val UPDATE_EVENT = "update_refresh"
        private const val DESTROY_EVENT = "destroy_view"
        private const val REMOVE_CATEGORY = "remove_category"
    }
}
