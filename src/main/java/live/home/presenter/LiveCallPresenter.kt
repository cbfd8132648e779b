/*
 * Presents the live-call row of the live home screen through the popular sink view. Lists come
 * from setItems, from the LiveHome carried by an update_refresh bus event, or from the repository
 * when either of those gives null. create must run first to subscribe to the bus. destroy disposes
 * the shared CompositeDisposable, which ends the bus subscription and any load in flight. Loads
 * run on the io scheduler and deliver on the main scheduler.
 */
package live.home.presenter

import android.util.Log
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import app.live.view2.LiveItemsPopularSink
import app.live.view2.LiveItemsSearchView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import home.tabs.model.LiveMainGroup
import rx.RxSchedulers
import home.tabs.LiveListRepository

class LiveCallPresenter(
    private val view: LiveItemsPopularSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LiveItemsSearchView {

    override fun create() {
        disposable.add(liveBus.observable.subscribe { onLiveBusEvent(it) })
    }

    override fun destroy() {
        // In RxJava, anything added to a disposed CompositeDisposable is disposed at once, so a
        // later load never delivers and create cannot restart the presenter.
        disposable.dispose()
    }

    override fun setItems(items: List<LiveItem>?) {
        if (items == null) {
            loadLiveCall()
        } else {
            view.setItems(items)
        }
    }

    private fun onLiveBusEvent(data: LiveHomeEventData) {
        when (data.event) {
            "update_refresh" -> {
                // Example: a refresh whose data is not a LiveHome yields null, so the view is
                // cleared and a fresh load starts.
                val lives = (data.data as? LiveHome)?.getLives(LiveMainGroup.LIVE_CALL.index)
                showLives(lives)
            }
            "destroy_view" -> destroy()
        }
    }

    private fun loadLiveCall() {
        livesUsecase.getLiveCallLives()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribe({ onLivesLoaded(it) }, { onLoadError(it) })
            .addTo(disposable)
    }

    // Falls back to loading this category when the refreshed home has no list for it.
    private fun showLives(lives: List<LiveItem>?) {
        if (lives == null) {
            view.clear()
            loadLiveCall()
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
                    LiveMainGroup.LIVE_CALL
                )
            )
        } else {
            view.setItems(lives)
        }
    }

    private fun onLoadError(e: Throwable) {
        Log.e("[APP_LIVE_HOME]", "[LiveCallPresenter] [loadItem] Error occurred : ${e.message}", e)
        // The view is emptied before the removal is posted, so it holds no stale items however the
        // home screen handles the event.
        view.clear()
        liveBus.post(
            LiveHomeEventData(
                "remove_category",
                LiveMainGroup.LIVE_CALL
            )
        )
    }

    companion object
}
