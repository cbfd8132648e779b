/*
 * Drives the main live-home list and tells the section presenters about it through the live-home
 * bus. create subscribes to the app event bus and the injected live bus. App events start the
 * initial load, a refresh, or a scroll to the top. Both loads map each tab list from observeTabs
 * into loadHome, then deliver the result on the main thread. A non-empty home is cached in
 * LiveMainGroup.home, shown, and posted as UPDATE_EVENT, and that update is what fills the section
 * rows. The lifecycle methods post resume, pause and destroy events through LiveHomeEventBus.post.
 */
package live.home.presenter

import android.util.Log
import app.live.view2.LiveStreamView
import app.live.view2.MixedItemsView
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import co.elvovik.domain.models.LiveHome
import home.tabs.LiveListRepository
import home.tabs.TabListProvider
import home.tabs.model.LiveMainGroup
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import ui.base.EventBus
import ui.base.SpoonEventData

class MainLivePresenter(
    private val view: MixedItemsView,
    private val livesUsecase: LiveListRepository,
    private val getMainLiveCategories: TabListProvider,
    private val spoonBus: EventBus,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LiveStreamView {

    override fun create() {
        spoonBus.observable
            .subscribe { onSpoonEvent(it) }
            .addTo(disposable)
        liveBus.observable
            .subscribe { onLiveBusEvent(it) }
            .addTo(disposable)
    }

    override fun showLoading() {
        LiveHomeEventBus.post(LiveHomeEventData(RESUME_EVENT))
    }

    override fun destroy() {
        // The section presenters react to DESTROY_EVENT by clearing their own subscriptions. This
        // presenter's subscriptions are cleared right after the post.
        LiveHomeEventBus.post(LiveHomeEventData(DESTROY_EVENT))
        disposable.clear()
    }

    override fun pause() {
        LiveHomeEventBus.post(LiveHomeEventData(PAUSE_EVENT))
    }

    // 0: initial load, 1: refresh, 2: scroll to top
    private fun onSpoonEvent(spoonEvent: SpoonEventData) {
        when (spoonEvent.event) {
            0 -> {
                showEmptyState()
            }
            1 -> {
                refresh()
            }
            2 -> {
                view.moveTop()
            }
        }
    }

    /**
     * The data of a REMOVE_CATEGORY post must be a LiveMainGroup; the cast throws inside the
     * subscriber otherwise.
     */
    private fun onLiveBusEvent(busEvent: LiveHomeEventData) {
        if (busEvent.event == REMOVE_CATEGORY) {
            val cell = busEvent.data as LiveMainGroup
            // Each section presenter that finds its row empty or failed posts REMOVE_CATEGORY with
            // its group, and that group is handed to addItem here.
            view.addItem(cell)
        }
    }

    override fun refresh() {
        // Unlike showEmptyState, this neither sets nor hides the refreshing indicator, and it does
        // not first show the cached home.
        getMainLiveCategories
            .observeTabs()
            .flatMap { loadLivesForRefresh(it) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { onRefreshLoaded(it) },
                { onRefreshError(it) }
            )
            .addTo(disposable)
    }

    /**
     * A cached home from LiveMainGroup is shown at once while the fresh load runs; without one, the
     * refresh indicator is shown until hideLoading.
     */
    override fun showEmptyState() {
        val home = LiveMainGroup.home
        if (home == null) {
            view.setRefreshing(true)
        } else {
            view.setItems(home.sequencedList)
        }

        // doAfterTerminate hides the indicator after success or error, including the case where a
        // cached home was already shown. It does not run if the request is disposed by destroy.
        getMainLiveCategories
            .observeTabs()
            .flatMap { loadLivesForInit(it) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doAfterTerminate { hideLoading() }
            .subscribe(
                { onLiveHomeLoaded(it) },
                { onInitError(it) }
            )
            .addTo(disposable)
    }

    private fun hideLoading() {
        view.setRefreshing(false)
    }

    /**
     * Both loaders make the same repository call. The init and refresh paths differ only in their
     * result and error handlers.
     */
    private fun loadLivesForInit(cells: List<Int>) = livesUsecase.loadHome(cells)

    private fun loadLivesForRefresh(cells: List<Int>) = livesUsecase.loadHome(cells)

    /**
     * For an empty home, the cache and any cached items already shown are left in place and no
     * update is posted, so the section presenters are not told.
     */
    private fun onLiveHomeLoaded(home: LiveHome) {
        if (home.isEmpty) {
            view.showEmpty()
        } else {
            LiveMainGroup.home = home
            view.setItems(home.sequencedList)
            LiveHomeEventBus.post(LiveHomeEventData(UPDATE_EVENT, home))
        }
    }

    /**
     * Unlike the initial load, an empty refresh result clears the list before showing the empty
     * state. The cache keeps the previous home.
     */
    private fun onRefreshLoaded(home: LiveHome) {
        if (home.isEmpty) {
            view.clear()
            view.showEmpty()
        } else {
            LiveMainGroup.home = home
            view.setItems(home.sequencedList)
            LiveHomeEventBus.post(LiveHomeEventData(UPDATE_EVENT, home))
        }
    }

    /**
     * No UPDATE_EVENT is posted on error, so the section presenters keep their previous rows.
     */
    private fun onInitError(e: Throwable) {
        Log.e(TAG, "[MainLivePresenter] [initLiveList] Error occurred : ${e.message}", e)
        view.showEmpty()
    }

    /**
     * Same handling as onInitError. Only the log tag differs.
     */
    private fun onRefreshError(e: Throwable) {
        Log.e(TAG, "[MainLivePresenter] [refresh] Error occurred : ${e.message}", e)
        view.showEmpty()
    }

    companion object {
        private const val TAG = "[SPOON_LIVE_HOME]"
        private const val UPDATE_EVENT = "update_refresh"
        private const val DESTROY_EVENT = "destroy_view"
        private const val RESUME_EVENT = "resume_view"
        private const val PAUSE_EVENT = "pause_view"
        private const val REMOVE_CATEGORY = "remove_category"
    }
}
