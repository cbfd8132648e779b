/*
 * Feeds the new DJ category of the live home to a view. Items come from the caller, from the
 * LiveHome carried by an 'update_refresh' bus event or, when neither supplies a list, from
 * LiveListRepository.getNewDjLives. An empty or failed load clears the view and posts
 * 'remove_category' with NEW_DJ on the bus. create must run first to receive bus events, and
 * destroy clears every subscription held in the shared CompositeDisposable.
 */
package live.home.presenter

import android.util.Log
import app.live.view2.LiveItemsCategorySink
import app.live.view2.LiveItemsSearchResultView
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import home.tabs.LiveListRepository
import home.tabs.model.LiveMainGroup
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class NewDjPresenter(
    private val view: LiveItemsCategorySink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LiveItemsSearchResultView {

    /**
     * A null list means no data was supplied, so the category is loaded from the repository. An
     * empty list is passed to the view as it is.
     */
    override fun setItems(items: List<LiveItem>?) {
        if (items == null) {
            loadNewDjLives()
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

    private fun loadNewDjLives() {
        livesUsecase.getNewDjLives()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribe({ onNewDjLives(it) }, { onLoadError(it) })
            .addTo(disposable)
    }

    private fun onLiveBusEvent(eventData: LiveHomeEventData) {
        when (eventData.event) {
            "update_refresh" -> {
                val homeData = eventData.data as? LiveHome
                // Missing home data and a null result for the NEW_DJ index both reach showLives as
                // null and trigger a fresh load.
                showLives(homeData?.getLives(LiveMainGroup.NEW_DJ.index))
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
            loadNewDjLives()
        } else {
            view.setItems(items)
        }
    }

    private fun onNewDjLives(data: List<LiveItem>) {
        if (data.isEmpty()) {
            view.clear()
            liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.NEW_DJ))
        } else {
            view.setItems(data)
        }
    }

    private fun onLoadError(throwable: Throwable) {
        Log.e("[SPOON_LIVE_HOME]", "[LiveNewDjPresenter] [loadItem] Error occurred : ${throwable.message}", throwable)
        // An error is handled like an empty result.
        view.clear()
        liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.NEW_DJ))
    }

}
