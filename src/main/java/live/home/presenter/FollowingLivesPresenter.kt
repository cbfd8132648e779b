/*
 * Presents the following-lives row of the live home screen by pushing lists into the filter sink
 * view. A list can come from the caller, from a refreshed LiveHome on the event bus, or from the
 * repository. create subscribes to the bus. destroy disposes the shared CompositeDisposable, which
 * also holds every repository load, so create must run first. A null list at any entry point
 * starts a fetch. A fetched empty list or a failed fetch clears the view and posts remove_category
 * for FOLLOWING on the same bus.
 */
package live.home.presenter

import android.util.Log
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import app.live.view2.LiveItemsFilterSink
import app.live.view2.LiveItemsMenuView
import app.live.view2.LiveItemsFilterView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import home.tabs.model.LiveMainGroup
import rx.RxSchedulers
import home.tabs.LiveListRepository

class FollowingLivesPresenter(
    private val view: LiveItemsFilterSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LiveItemsMenuView, LiveItemsFilterView {

    override fun create() {
        // The bus subscription has no scheduler, so onLiveBusEvent runs on whatever thread the bus
        // emits on.
        disposable.add(liveBus.observable.subscribe { onLiveBusEvent(it) })
    }

    override fun destroy() {
        disposable.dispose()
    }

    override fun setItems(items: List<LiveItem>?) {
        // Only null starts a fetch; a supplied empty list goes straight to the view and never
        // removes the category.
        if (items == null) {
            loadFollowing()
        } else {
            view.setItems(items)
        }
    }

    private fun onLiveBusEvent(data: LiveHomeEventData) {
        when (data.event) {
            "update_refresh" -> {
                // A payload that is not a LiveHome gives null here, as does a home without this
                // list, and both reach the fallback load in showLives.
                val lives = (data.data as? LiveHome)?.getLives(LiveMainGroup.FOLLOWING.index)
                showLives(lives)
            }
            "destroy_view" -> destroy()
        }
    }

    private fun loadFollowing() {
        livesUsecase.getFollowingLives()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribe({ onLivesLoaded(it) }, { onLoadError(it) })
            .addTo(disposable)
    }

    // Falls back to loading this category when the refreshed home has no list for it.
    private fun showLives(lives: List<LiveItem>?) {
        if (lives == null) {
            view.clear()
            loadFollowing()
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
                    LiveMainGroup.FOLLOWING
                )
            )
        } else {
            view.setItems(lives)
        }
    }

    private fun onLoadError(e: Throwable) {
        Log.e("[APP_LIVE_HOME]", "[LiveFollowingPresenter] [loadItem] Error occurred : ${e.message}", e)
        view.clear()
        liveBus.post(
            LiveHomeEventData(
                "remove_category",
                LiveMainGroup.FOLLOWING
            )
        )
    }

    companion object
}
