/*
 * Presents the subscribed row of the live home screen through the sort sink view. On
 * update_refresh it reads the LiveHome payload at the SUBSCRIBED index. Repository loads use
 * getSubscribedAndFollowing, and any removal is posted for SUBSCRIBED_AND_FOLLOWING. create
 * subscribes to the bus, and destroy disposes the CompositeDisposable that holds the subscription
 * and every load. Null lists start a load; empty loaded lists and load errors clear the view and
 * post the removal.
 */
package live.home.presenter

import android.util.Log
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import app.live.view2.LiveItemsFilterView
import app.live.view2.LiveItemsSortSink
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import home.tabs.model.LiveMainGroup
import rx.RxSchedulers
import home.tabs.LiveListRepository

class SubscribedLivesPresenter(
    private val view: LiveItemsSortSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LiveItemsFilterView {

    override fun create() {
        disposable.add(liveBus.observable.subscribe { onLiveBusEvent(it) })
    }

    override fun destroy() {
        disposable.dispose()
    }

    override fun setItems(items: List<LiveItem>?) {
        if (items == null) {
            loadSubscribed()
        } else {
            view.setItems(items)
        }
    }

    private fun onLiveBusEvent(data: LiveHomeEventData) {
        when (data.event) {
            "update_refresh" -> {
                val lives = (data.data as? LiveHome)?.getLives(LiveMainGroup.SUBSCRIBED.index)
                showLives(lives)
            }
            "destroy_view" -> destroy()
        }
    }

    private fun loadSubscribed() {
        livesUsecase.getSubscribedAndFollowing()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainScheduler())
            .subscribe({ onLivesLoaded(it) }, { onLoadError(it) })
            .addTo(disposable)
    }

    // Falls back to loading this category when the refreshed home has no list for it.
    private fun showLives(lives: List<LiveItem>?) {
        if (lives == null) {
            view.clear()
            loadSubscribed()
        } else {
            view.setItems(lives)
        }
    }

    // Only the first element of the loaded pair is shown; an empty list drops the category.
    private fun onLivesLoaded(result: Pair<List<LiveItem>, *>) {
        // Example: a pair of an empty list and any second value still clears the view and posts
        // the removal.
        val (lives) = result
        if (lives.isEmpty()) {
            view.clear()
            liveBus.post(
                LiveHomeEventData(
                    "remove_category",
                    LiveMainGroup.SUBSCRIBED_AND_FOLLOWING
                )
            )
        } else {
            view.setItems(lives)
        }
    }

    private fun onLoadError(e: Throwable) {
        // The error's message goes into the log text and the throwable is passed for its stack
        // trace; the failure then takes the same path as an empty result.
        Log.e("[APP_LIVE_HOME]", "[LiveSubscribePresenter] [loadItem] Error occurred : ${e.message}", e)
        view.clear()
        liveBus.post(
            LiveHomeEventData(
                "remove_category",
                LiveMainGroup.SUBSCRIBED_AND_FOLLOWING
            )
        )
    }

    companion object
}
