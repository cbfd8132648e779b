/*
 * Feeds the Spoon original category of the live home to a view. Items come from the caller, from
 * the LiveHome carried by an 'update_refresh' bus event or, when neither supplies a list, from
 * LiveListRepository.getSpoonOriginalLives. An empty or failed load clears the view and posts
 * 'remove_category' with SPOON_ORIGINAL on the bus. create must run first to receive bus events,
 * and destroy clears every subscription held in the shared CompositeDisposable.
 */
package live.home.presenter

import android.util.Log
import app.live.view2.LiveItemsEmptySink
import app.live.view2.LiveItemsSubView
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import home.tabs.LiveListRepository
import home.tabs.model.LiveMainGroup
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class SpoonOriginalPresenter(
        private val view: LiveItemsEmptySink,
        private val livesUsecase: LiveListRepository,
        private val liveBus: LiveHomeEventBus,
        private val rxSchedulers: RxSchedulers,
        private val disposable: CompositeDisposable
) : LiveItemsSubView {

    override fun setItems(items: List<LiveItem>?) {
        // A null list first sets the view's empty state to false and then loads. Unlike showLives,
        // the view is not cleared here.
        if (items == null) {
            view.setEmpty(false)
            loadSpoonOriginalLives()
        } else {
            view.setItems(items)
        }
    }

    override fun create() {
        liveBus.events.subscribe { onLiveBusEvent(it) }.addTo(disposable)
    }

    override fun destroy() {
        disposable.clear()
    }

    private fun loadSpoonOriginalLives() {
        livesUsecase.getSpoonOriginalLives()
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainScheduler())
                .subscribe({ onSpoonOriginalLives(it) }, { onLoadError(it) })
                .addTo(disposable)
    }

    private fun onLiveBusEvent(eventData: LiveHomeEventData) {
        when (eventData.event) {
            "update_refresh" -> {
                val homeData = eventData.data as? LiveHome
                // Missing home data and a null result for the SPOON_ORIGINAL index both reach
                // showLives as null and trigger a fresh load.
                showLives(homeData?.getLives(LiveMainGroup.SPOON_ORIGINAL.index))
            }
            "destroy_view" -> {
                destroy()
            }
        }
    }

    private fun showLives(items: List<LiveItem>?) {
        if (items == null) {
            // The view is emptied before the fetch, so the old items are not shown while loading.
            view.clear()
            loadSpoonOriginalLives()
        } else {
            view.setItems(items)
        }
    }

    private fun onSpoonOriginalLives(data: List<LiveItem>) {
        // An empty result removes the category through the bus instead of showing an empty list.
        if (data.isEmpty()) {
            view.clear()
            liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.SPOON_ORIGINAL))
        } else {
            view.setItems(data)
        }
    }

    private fun onLoadError(throwable: Throwable) {
        Log.e("[SPOON_LIVE_HOME]", "[LiveSpoonOriginalPresen] [loadItem] Error occurred : ${throwable.message}", throwable)
        // An error is handled like an empty result.
        view.clear()
        liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.SPOON_ORIGINAL))
    }

}
