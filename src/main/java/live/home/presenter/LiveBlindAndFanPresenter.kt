/*
 * Keeps the blind-and-fan live section's view filled. A non-null list is shown as given, a null
 * list triggers getBlindAndFanLives, and "update_refresh" bus events supply the BLIND_AND_FAN
 * slice of a LiveHome. Every subscription goes into the injected CompositeDisposable, so destroy
 * stops both pending loads and further bus events. A fetch that returns no items, or fails, clears
 * the view and posts "remove_category" naming LiveMainGroup.BLIND_AND_FAN.
 */
package live.home.presenter

import android.util.Log
import co.elvovik.domain.models.LiveHome
import co.elvovik.domain.models.LiveItem
import app.live.view2.LiveItemsPagerView
import app.live.view2.LiveItemsTabSink
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import home.tabs.model.LiveMainGroup
import rx.RxSchedulers
import home.tabs.LiveListRepository

class LiveBlindAndFanPresenter(
    private val view: LiveItemsTabSink,
    private val livesUsecase: LiveListRepository,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : LiveItemsPagerView {

    override fun setItems(items: List<LiveItem>?) {
        if (items == null) {
            loadLives()
        } else {
            view.setItems(items)
        }
    }

    override fun create() {
        // There is no observeOn here, so onBusEvent runs on whichever thread the bus emits from.
        liveBus.observable
            .subscribe { event -> onBusEvent(event) }
            .addTo(disposable)
    }

    override fun destroy() {
        disposable.clear()
    }

    private fun loadLives() {
        // The request runs on the io scheduler and its callbacks come back on the main one. Each
        // call adds a new subscription, and an earlier request still in flight is not cancelled.
        livesUsecase.getBlindAndFanLives()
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
                    it.getLives(LiveMainGroup.BLIND_AND_FAN.index)
                }
                updateLives(lives)
            }

            "destroy_view" -> {
                // Disposing from inside the bus callback ends this very subscription, so later
                // events are ignored until create is called again.
                destroy()
            }
        }
    }

    private fun onLivesLoaded(lives: List<LiveItem>) {
        if (lives.isEmpty()) {
            view.clear()
            liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.BLIND_AND_FAN))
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
        Log.e(TAG, "[LiveBlindAndFanPresenter] [loadItem] Error occurred : ${error.message}", error)
        view.clear()
        liveBus.post(LiveHomeEventData("remove_category", LiveMainGroup.BLIND_AND_FAN))
    }

    companion object {
        private const val TAG = "[ACME_LIVE_HOME]"
    }
}
