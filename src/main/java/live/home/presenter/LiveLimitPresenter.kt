/*
 * Fills the LIMIT row of the live home. On an update event, the list for LIMIT's index is taken
 * from the posted LiveHome and shown. If that list is null, the view is cleared and getLimitLives
 * is fetched. A fetch that is empty or fails clears the row and posts REMOVE_CATEGORY with
 * LiveMainGroup.LIMIT so the main presenter can react. Requests and the bus subscription share one
 * CompositeDisposable, which destroy clears.
 */
package live.home.presenter

import android.util.Log
import app.live.view2.LiveItemsHotSink
import app.live.view2.LiveItemsRecentView
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import home.tabs.LiveListRepository
import home.tabs.model.LiveMainGroup
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class LiveLimitPresenter(
    private val view: LiveItemsHotSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LiveItemsRecentView {

    private fun onBusEvent(busEvent: LiveHomeEventData) {
        when (busEvent.event) {
            UPDATE_EVENT -> {
                // Data that is not a LiveHome becomes null here and sends the flow to the
                // repository fetch.
                val home = busEvent.data as? LiveHome
                val lives = home?.getLives(LiveMainGroup.LIMIT.index)
                handleLiveItems(lives)
            }
            DESTROY_EVENT -> {
                destroy()
            }
        }
    }

    private fun loadLimitItems() {
        livesUsecase.getLimitLives()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { onItemsLoaded(it) },
                { onLoadError(it) }
            )
            .addTo(disposable)
    }

    /**
     * An empty list fetched from the repository removes the row. An empty list taken from the
     * update event is passed to the view unchanged.
     */
    private fun onItemsLoaded(list: List<LiveItem>) {
        if (list.isEmpty()) {
            view.clear()
            liveBus.post(LiveHomeEventData(REMOVE_CATEGORY, LiveMainGroup.LIMIT))
        } else {
            view.setItems(list)
        }
    }

    private fun handleLiveItems(list: List<LiveItem>?) {
        if (list == null) {
            view.clear()
            loadLimitItems()
        } else {
            view.setItems(list)
        }
    }

    /**
     * Logs the error and then removes the row, so a failed row is hidden instead of showing items
     * from before.
     */
    private fun onLoadError(e: Throwable) {
        Log.e(TAG, "[LiveLimitPresenter] [loadItem] Error occurred : ${e.message}", e)
        view.clear()
        liveBus.post(LiveHomeEventData(REMOVE_CATEGORY, LiveMainGroup.LIMIT))
    }

    override fun create() {
        liveBus.observable
            .subscribe { onBusEvent(it) }
            .addTo(disposable)
    }

    /**
     * A null list starts a fetch, but any items already shown stay in the view until the result
     * arrives.
     */
    override fun setItems(list: List<LiveItem>?) {
        if (list == null) {
            loadLimitItems()
        } else {
            view.setItems(list)
        }
    }

    /**
     * The bus subscription is disposed too, so update events are ignored until create is called
     * again.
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
