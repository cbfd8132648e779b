/*
 * Drives a paged live list. setListType picks the group and starts the first load, loadMore
 * fetches further pages by cursor, and refresh reloads from the start. Each request runs on the io
 * scheduler, delivers on main, and joins the shared CompositeDisposable, so destroy cancels it
 * along with the bus subscriptions. A loading flag and a nullable cursor gate requests, and a null
 * cursor means there are no further pages. setListType must run before any load reads listType.
 */
package co.elvovik.home.live.detail

import android.util.Log
import co.elvovik.domain.models.LiveListFilter
import co.elvovik.live.LiveListFilterHolder
import co.elvovik.domain.models.LiveItem
import co.elvovik.settings.SettingsPrefs
import ui.base.EventBus
import ui.base.SpoonEventData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import rx.RxSchedulers
import home.tabs.LiveListRepository
import home.tabs.model.LiveMainGroup

class LiveListPresenterImpl(
    private val view: LiveListView,
    private val spoonBus: EventBus,
    private val liveBus: LiveHomeEventBus,
    private val livesUsecase: LiveListRepository,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val spoonSettings: SettingsPrefs
) : LiveListControl {

    /**
     * Becomes null once a response carries no next cursor; loadItems and loadMore then do nothing
     * until refresh resets it to a non-null value.
     */
    private var cursor: String? = ""

    /**
     * Set only by setListType; reading listType before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentListType: LiveMainGroup

    private var loading = false

    /**
     * The next-page request in flight, if any.
     */
    private var loadMoreRequest: Disposable? = null

    override val listType: LiveMainGroup
        get() = currentListType

    override fun create() {
        // Both subscriptions share the composite with the requests, so a destroy_view event, which
        // calls destroy, also stops bus listening.
        liveBus.observable.subscribe { onLiveBusEvent(it) }.addTo(disposable)
        spoonBus.observable.subscribe { handleSpoonEvent(it) }.addTo(disposable)
    }

    override fun destroy() {
        disposable.clear()
    }

    private fun handleSpoonEvent(spoonEvent: SpoonEventData) {
        if (spoonEvent.event == 2) {
            view.moveTop()
        }
    }

    private fun onLiveBusEvent(liveEvent: LiveHomeEventData) {
        when (liveEvent.event) {
            "update_refresh" -> refresh()
            "destroy_view" -> destroy()
        }
    }

    override fun refresh() {
        // Disposing the pending page first runs its doFinally, which clears loading, before the
        // flag is set again here; it also keeps that page from being appended to the reloaded
        // list. Refresh does not check loading first.
        loadMoreRequest?.dispose()
        cursor = ""
        loading = true

        livesUsecase.loadListByType(listType, LiveListFilterHolder.filter)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { finishRefresh() }
            .subscribe({ (items, nextCursor) -> onRefreshLoaded(items, nextCursor) }, { onRefreshError(it) })
            .addTo(disposable)
    }

    override fun loadMore() {
        // For example, with cursor "abc" the next page is requested for "abc"; if the response has
        // a null next cursor, later calls stop at this line.
        val currentCursor = cursor ?: return

        // If loading or no more cursor, return.
        if (loading || hasNoCursor()) return

        loading = true

        // Kept separately so refresh can cancel only this request; its failures are just logged
        // and the shown list stays as it is.
        loadMoreRequest = livesUsecase.loadNextPage(currentCursor)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { finishLoadMore() }
            .subscribe({ (items, nextCursor) -> onMoreItemsLoaded(items, nextCursor) }, { onLoadMoreError(it) })
            .addTo(disposable)
    }

    private fun startLoading() {
        loading = true
        view.showSkeleton(true)
    }

    private fun stopLoading() {
        loading = false
        view.showSkeleton(false)
    }

    private fun hasNoCursor() = cursor == null

    override fun setListType(type: LiveMainGroup) {
        currentListType = type
        loadItems()

        // Shows the filter tooltip once: the stored flag defaults to true and is cleared after the
        // first display.
        if (type.filter && spoonSettings.getBoolean2("key_live_filter_tooltip", true)) {
            view.showFilter()
            spoonSettings.setBoolean("key_live_filter_tooltip", false)
        }
    }

    /**
     * The argument is not used; refresh reads LiveListFilterHolder.filter instead.
     */
    override fun applyFilter(filter: LiveListFilter) {
        refresh()
    }

    /**
     * Unlike refresh, this load shows the skeleton while running, and it is skipped when a load is
     * in progress or the cursor is null.
     */
    fun loadItems() {
        // Don't load if already loading or no cursor
        if (loading || hasNoCursor()) return

        startLoading()

        livesUsecase.loadListByType(listType, LiveListFilterHolder.filter)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { finishItemLoad() }
            .subscribe({ (items, nextCursor) -> onItemsLoaded(items, nextCursor) }, { onItemsLoadError(it) })
            .addTo(disposable)
    }

    private fun onItemsLoaded(items: List<LiveItem>, nextCursor: String?) {
        view.onUpdate(items)
        cursor = nextCursor
    }

    private fun onItemsLoadError(e: Throwable) {
        view.showErrorView()
        Log.e("[SPOON_LIVE_HOME]", "MainList loadItem - failed: ${e.message}", e)
    }

    private fun onLoadMoreError(e: Throwable) {
        Log.e("[SPOON_LIVE_HOME]", "loadMore loadItem - failed: ${e.message}", e)
    }

    /**
     * doFinally runs after success, error or disposal, so the skeleton is hidden and loading is
     * cleared on every path.
     */
    private fun finishItemLoad() {
        stopLoading()
    }

    private fun finishLoadMore() {
        loading = false
    }

    private fun onMoreItemsLoaded(items: List<LiveItem>, nextCursor: String?) {
        cursor = nextCursor
        view.addLiveItems(items)
    }

    private fun finishRefresh() {
        loading = false
    }

    /**
     * Replaces the whole list, whereas onMoreItemsLoaded appends.
     */
    private fun onRefreshLoaded(items: List<LiveItem>, nextCursor: String?) {
        view.onUpdate(items)
        cursor = nextCursor
    }

    private fun onRefreshError(e: Throwable) {
        view.showErrorView()
        Log.e("[SPOON_LIVE_HOME]", "MainList refresh - failed: ${e.message}", e)
    }
}
