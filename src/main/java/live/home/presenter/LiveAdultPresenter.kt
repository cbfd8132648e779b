/*
 * Feeds the adult live list to its view from one of three sources: a list passed to setItems, a
 * refresh event on the shared home bus, or a repository fetch that runs when the given list is
 * null. Bus events only arrive after create has run. Either destroy or a "destroy_view" event
 * disposes every subscription in the shared CompositeDisposable, including the bus listener. A
 * fetch that is empty or fails clears the view and posts "remove_category" with
 * LiveMainGroup.ADULT.
 */
package live.home.presenter

import android.util.Log
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import app.live.view2.LiveItemSink
import app.live.view2.LiveItemsListener
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import home.tabs.model.LiveMainGroup
import rx.RxSchedulers
import home.tabs.LiveListRepository

class LiveAdultPresenter(
    private val view: LiveItemSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : LiveItemsListener {

    /**
     * A non-null list goes straight to the view, even when it is empty, and never posts the
     * removal event.
     */
    override fun setItems(items: List<LiveItem>?) {
        if (items == null) {
            loadLives()
        } else {
            view.setItems(items)
        }
    }

    override fun create() {
        liveBus.observable
            .subscribe { event -> onBusEvent(event) }
            .addTo(disposable)
    }

    override fun destroy() {
        // clear disposes the bus listener and any pending load but keeps the composite reusable,
        // so a later create can subscribe again.
        disposable.clear()
    }

    private fun loadLives() {
        livesUsecase.getAdultLives()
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
                // This is a safe cast: a missing or non-LiveHome payload yields null, and
                // updateLives then clears the view and reloads.
                val data = event.data as? LiveHome
                val lives = data?.let {
                    it.getLives(LiveMainGroup.ADULT.index)
                }
                updateLives(lives)
            }

            "destroy_view" -> {
                destroy()
            }
        }
    }

    private fun onLivesLoaded(lives: List<LiveItem>) {
        if (lives.isEmpty()) {
            view.clear()
            liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.ADULT))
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
        Log.e(TAG, "[LiveAdultPresenter] [loadItem] Error occurred : ${error.message}", error)
        view.clear()
        liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.ADULT))
    }

    companion object {
        private const val TAG = "[ACME_LIVE_HOME]"
    }
}
