/*
 * Presents the recently-listened row of the live home screen through the recent sink view. A bus
 * update_refresh takes this row's list from the LiveHome payload by the RECENT_LISTEN index. A
 * null list there or in setItems starts a repository load. Loaded lists go to the view unless
 * empty; empty lists and load errors both clear the view and post remove_category for
 * RECENT_LISTEN. Every subscription lands in the one CompositeDisposable that destroy disposes.
 */
package live.home.presenter

import android.util.Log
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import app.live.view2.LiveItemsGridView
import app.live.view2.LiveItemsRecentSink
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import home.tabs.model.LiveMainGroup
import rx.RxSchedulers
import home.tabs.LiveListRepository

class RecentListenPresenter(
    private val view: LiveItemsRecentSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LiveItemsGridView {

    override fun create() {
        disposable.add(liveBus.observable.subscribe { onLiveBusEvent(it) })
    }

    override fun destroy() {
        disposable.dispose()
    }

    override fun setItems(items: List<LiveItem>?) {
        if (items == null) {
            loadRecentListen()
        } else {
            view.setItems(items)
        }
    }

    private fun onLiveBusEvent(data: LiveHomeEventData) {
        // Any other event falls through and is ignored, including the remove_category this
        // presenter posts on the same bus.
        when (data.event) {
            "update_refresh" -> {
                val lives = (data.data as? LiveHome)?.getLives(LiveMainGroup.RECENT_LISTEN.index)
                showLives(lives)
            }
            "destroy_view" -> destroy()
        }
    }

    private fun loadRecentListen() {
        // subscribeOn moves the repository call to the io scheduler, and observeOn brings
        // onLivesLoaded and onLoadError back to the main scheduler, where the view is touched.
        livesUsecase.getRecentListened()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribe({ onLivesLoaded(it) }, { onLoadError(it) })
            .addTo(disposable)
    }

    // Falls back to loading this category when the refreshed home has no list for it.
    private fun showLives(lives: List<LiveItem>?) {
        if (lives == null) {
            view.clear()
            loadRecentListen()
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
                    LiveMainGroup.RECENT_LISTEN
                )
            )
        } else {
            view.setItems(lives)
        }
    }

    private fun onLoadError(e: Throwable) {
        Log.e(
            "[APP_LIVE_HOME]",
            "[LiveRecentListenPresent] [loadItem] Error occurred : ${e.message}",
            e
        )
        view.clear()
        liveBus.post(
            LiveHomeEventData(
                "remove_category",
                LiveMainGroup.RECENT_LISTEN
            )
        )
    }

    companion object
}
