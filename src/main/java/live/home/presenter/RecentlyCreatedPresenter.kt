/*
 * Presents the recently-created row of the live home screen through the featured sink view. Its
 * list comes from setItems, from the RECENTLY_CREATED slot of a LiveHome carried by
 * update_refresh, or from the repository when either gives null. Loads run on the io scheduler and
 * report on the main scheduler. An empty result or an error clears the view and posts
 * remove_category for RECENTLY_CREATED. The bus subscription and all loads share one
 * CompositeDisposable, which destroy disposes.
 */
package live.home.presenter

import android.util.Log
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import app.live.view2.LiveItemsFeaturedSink
import app.live.view2.LiveItemsHeaderView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import home.tabs.model.LiveMainGroup
import rx.RxSchedulers
import home.tabs.LiveListRepository

class RecentlyCreatedPresenter(
    private val view: LiveItemsFeaturedSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LiveItemsHeaderView {

    override fun create() {
        // destroy_view also arrives through this subscription, so the presenter can tear itself
        // down from a bus event as well as from a direct destroy call.
        disposable.add(liveBus.observable.subscribe { onLiveBusEvent(it) })
    }

    override fun destroy() {
        disposable.dispose()
    }

    override fun setItems(items: List<LiveItem>?) {
        // A caller-supplied list skips the emptiness check, so an empty one is shown rather than
        // removing the category.
        if (items == null) {
            loadRecentlyCreated()
        } else {
            view.setItems(items)
        }
    }

    private fun onLiveBusEvent(data: LiveHomeEventData) {
        when (data.event) {
            "update_refresh" -> {
                val lives = (data.data as? LiveHome)?.getLives(LiveMainGroup.RECENTLY_CREATED.index)
                showLives(lives)
            }
            "destroy_view" -> destroy()
        }
    }

    private fun loadRecentlyCreated() {
        livesUsecase.getRecentlyCreatedLives()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribe({ onLivesLoaded(it) }, { onLoadError(it) })
            .addTo(disposable)
    }

    // Falls back to loading this category when the refreshed home has no list for it.
    private fun showLives(lives: List<LiveItem>?) {
        if (lives == null) {
            view.clear()
            // Clearing first removes the old items while the load runs; its result then goes
            // through onLivesLoaded.
            loadRecentlyCreated()
        } else {
            view.setItems(lives)
        }
    }

    // An empty result asks the home screen to drop this category.
    private fun onLivesLoaded(lives: List<LiveItem>) {
        if (lives.isEmpty()) {
            view.clear()
            liveBus.post(
                LiveHomeEventData(
                    "remove_category",
                    LiveMainGroup.RECENTLY_CREATED
                )
            )
        } else {
            view.setItems(lives)
        }
    }

    private fun onLoadError(e: Throwable) {
        Log.e(
            "[APP_LIVE_HOME]",
            "[LiveRecentlyCreatedPres] [loadItem] Error occurred : ${e.message}",
            e
        )
        view.clear()
        liveBus.post(
            LiveHomeEventData(
                "remove_category",
                LiveMainGroup.RECENTLY_CREATED
            )
        )
    }

    companion object
}
