/*
 * Drives a discovery view from one of two live-list sources, chosen by setWalkthrough, which must
 * run first because the source is a lateinit property. Each request subscribes on the io
 * scheduler, delivers on the ui scheduler and adds its subscription to the shared
 * CompositeDisposable, which destroy clears after releasing the source. loadLives fills the view
 * at the start, getWrappedIndex fetches more lives as the user nears either end of the list, and
 * onPositionSelected updates a single slot.
 */
package co.elvovik.discovery.contents

import co.elvovik.domain.models.LiveItem
import ui.base.EventBus
import ui.base.SpoonEventData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import app.live.discovery.DiscoveryLiveUsecase
import app.live.discovery.LegacyDiscoveryLiveUsecase
import app.live.discovery.LiveListSource

class DiscoveryPresenter2(
    private val view: DiscoveryView,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val getDiscoveryLivesInSearch: LegacyDiscoveryLiveUsecase,
    private val getDiscoveryLivesInWalkthrough: DiscoveryLiveUsecase,
) : DiscoveryPresenter {

    companion object {
        /**
         * The number of items from either end of the list within which getWrappedIndex starts
         * another load; the two status values below tell onLivesLoaded which view callback to use.
         */
        private const val DEFAULT_SIZE = 60
        private const val LOAD_STATUS_PREVIOUS = 1
        private const val LOAD_STATUS_NEXT = 2
    }

    /**
     * Reading this before setWalkthrough throws UninitializedPropertyAccessException, so every
     * load and destroy depends on that call having run.
     */
    private lateinit var getDiscoveryLives: LiveListSource

    private fun loadLives(status: Int) {
        // Debug message only; it is not logged
        "[DiscoveryPresenter] [loadLives] Load lives status : $status"
        getDiscoveryLives
            .getTempLives()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { lives -> onLivesLoaded(status, lives) },
                { error -> onLoadLivesError(status, error) },
            )
            .addTo(disposable)
    }

    private fun onLivesLoaded(
        status: Int,
        lives: List<LiveItem?>,
    ) {
        // Status NEXT (near the end) goes to onLivesRefreshed; PREVIOUS and any other value go to
        // onLivesLoaded.
        if (status == LOAD_STATUS_NEXT) {
            view.onLivesRefreshed(lives)
        } else {
            view.onLivesLoaded(lives)
        }
    }

    private fun onLoadLivesError(
        status: Int,
        error: Throwable,
    ) {
        // Debug message only; it is not logged
        "[DiscoveryPresenter] [loadLives] [load status : $status] Error Occurred : ${error.message}"
    }

    private fun hideProgressBar() {
        view.showProgressBar(false)
    }

    private fun handleLiveList(lives: List<LiveItem?>) {
        // An empty first result shows the empty state instead of a list; otherwise the list is
        // shown and the view scrolls to its second page.
        if (lives.isEmpty()) {
            view.showEmptyState()
        } else {
            view.onLivesRefreshed(lives)
            view.scrollToSecondPageDelayed()
        }
    }

    private fun onInitLivesError(error: Throwable) {
        // Debug message only; it is not logged
        "[DiscoveryPresenter] [initLives] Error Occurred : ${error.message}"
        view.showEmptyState()
    }

    private fun showLiveAt(
        position: Int,
        item: LiveItem?,
    ) {
        view.onLiveUpdated(position, item)
    }

    private fun onLoadLiveError(error: Throwable) {
        // Debug message only; it is not logged
        "[DiscoveryPresenter] [loadLive] Error Occurred : ${error.message}"
    }

    override fun onPositionSelected(position: Int) {
        // Debug message only; it is not logged
        "[DiscoveryPresenter] [loadLive] Current Position : $position"
        // Fetches the source's first live and places it at the selected position; an error leaves
        // the view unchanged.
        getDiscoveryLives.getFirstLive()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { item -> showLiveAt(position, item) },
                { error -> onLoadLiveError(error) },
            )
            .addTo(disposable)
    }

    override fun loadLives(
        gender: Int?,
        categories: String?,
    ) {
        view.showProgressBar(true)

        // doFinally hides the progress bar after success, error or disposal, so the spinner shown
        // above does not stay up.
        getDiscoveryLives.getDiscoveryLives(gender, categories)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doFinally { hideProgressBar() }
            .subscribe(
                { lives -> handleLiveList(lives) },
                { error -> onInitLivesError(error) },
            )
            .addTo(disposable)
    }

    override fun create() {}

    override fun destroy() {
        // Posts the event before releasing the source; clear then disposes all pending requests
        // while leaving the composite usable for later additions.
        EventBus.post(SpoonEventData(1))
        getDiscoveryLives.destroy()
        disposable.clear()
    }

    override fun getWrappedIndex(
        livePosition: Int,
        liveSize: Int,
    ): Int {
        // The first matching branch wins: with liveSize 300, livePosition 40 gives PREVIOUS and
        // 250 gives NEXT (300 - 250 = 50 <= 60), while 150 gives 0 and loads nothing; in a short
        // list such as size 100, position 50 reports PREVIOUS even though it is also near the end.
        val shouldReload =
            when {
                livePosition <= DEFAULT_SIZE -> LOAD_STATUS_PREVIOUS
                (liveSize - livePosition) <= DEFAULT_SIZE -> LOAD_STATUS_NEXT
                else -> 0
            }
        if (shouldReload != 0) {
            loadLives(shouldReload)
        }
        // Returns the status so the caller can tell whether a load started; 0 means none.
        return shouldReload
    }

    override fun setWalkthrough(walkthrough: Boolean) {
        // Choosing a source does not reload anything; the next load uses whichever source was set
        // last.
        getDiscoveryLives =
            if (walkthrough) {
                getDiscoveryLivesInWalkthrough
            } else {
                getDiscoveryLivesInSearch
            }
    }
}
