/*
 * Fills the subscribed-and-following live menu from one of three sources: a list handed to
 * setItems, the SUBSCRIBED_AND_FOLLOWING slice of a LiveHome sent with an "update_refresh" bus
 * event, or getSubscribedAndFollowing when no list is available. That request emits a pair of a
 * list and a String. create registers the bus listener in the shared CompositeDisposable. destroy,
 * which "destroy_view" also reaches, clears that listener together with any load. An empty list or
 * a failure clears the view and posts "remove_category" with SUBSCRIBED_AND_FOLLOWING.
 */
package live.home.presenter

import android.util.Log
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import app.live.view2.LiveItemsBannerView
import app.live.view2.LiveItemsMenuSink
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import home.tabs.model.LiveMainGroup
import rx.RxSchedulers
import home.tabs.LiveListRepository

class LiveSubscribePresenter(
    private val view: LiveItemsMenuSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : LiveItemsBannerView {

    override fun setItems(items: List<LiveItem>?) {
        if (items == null) {
            loadLives()
        } else {
            view.setItems(items)
        }
    }

    override fun create() {
        liveBus.observable
            .subscribe {
                // Bus events are handled on the thread that emits them, because no observeOn is
                // applied.
                onBusEvent(it)
            }
            .addTo(disposable)
    }

    override fun destroy() {
        disposable.clear()
    }

    private fun loadLives() {
        // Runs on the io scheduler with callbacks on the main one. Each call adds a subscription
        // that destroy cancels if the request has not finished.
        livesUsecase.getSubscribedAndFollowing()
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
                val lives = data?.let {
                    it.getLives(LiveMainGroup.SUBSCRIBED_AND_FOLLOWING.index)
                }
                updateLives(lives)
            }

            "destroy_view" -> {
                destroy()
            }
        }
    }

    private fun onLivesLoaded(livesPair: Pair<List<LiveItem>, String>) {
        // Only the first list of the pair is shown
        val lives = livesPair.first

        // The pair's String is not used; only the list is checked, so an empty list posts the
        // removal event whatever the String holds.
        if (lives.isEmpty()) {
            view.clear()
            liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.SUBSCRIBED_AND_FOLLOWING))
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
        Log.e(TAG, "[LiveSubscribePresenter] [loadItem] Error occurred : ${error.message}", error)
        view.clear()
        liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.SUBSCRIBED_AND_FOLLOWING))
    }

    companion object {
        private const val TAG = "[ACME_LIVE_HOME]"
    }
}
