/*
 * Drives a paged list of live broadcasts for one keyword, fetching pages from LiveListRepository
 * on the io scheduler and handing results to LiveListView on the main scheduler. A string cursor
 * tracks paging: an empty string means no page has loaded yet, a value means more pages exist, and
 * null means the last page was reached. The loading flag keeps first-page and next-page requests
 * from overlapping, while refresh starts regardless. create subscribes to both event buses, and
 * every subscription goes into one CompositeDisposable that destroy disposes.
 */
package co.elvovik.home.live.detail

import android.util.Log
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.LiveListFilter
import co.elvovik.live.LiveListFilterHolder
import co.elvovik.live.model.Keyword
import co.elvovik.settings.SettingsPrefs
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import app.livehome.event.LiveHomeEventBus
import app.livehome.event.LiveHomeEventData
import home.tabs.LiveListRepository
import rx.RxSchedulers
import ui.base.EventBus as SpoonBus
import ui.base.SpoonEventData

class LiveListPresenter(
    private val view: LiveListView,
    private val livesUsecase: LiveListRepository,
    private val spoonBus: SpoonBus,
    private val liveBus: LiveHomeEventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val spoonSettings: SettingsPrefs
) : LiveListPresenter2 {
    /**
     * Starts as an empty string so isLastPage is false and the first load can run; afterwards it
     * is set from the second element of each page result.
     */
    private var nextCursor: String? = ""
    /**
     * Must be set through setKeyword or selectKeyword before any load, since reading a lateinit
     * property earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var keyword: Keyword

    private var loading: Boolean = false

    /**
     * Kept apart from the composite so refresh can drop a pending next-page request without
     * disposing the other subscriptions.
     */
    private var loadMoreDisposable: Disposable? = null

    override fun setKeyword(keyword: Keyword) {
        this.keyword = keyword
        loadKeywordLives()
        // Shows the filter tooltip once: the flag defaults to true and is written false right
        // after showing.
        if (spoonSettings.getBoolean2("key_live_filter_tooltip", true)) {
            view.showFilter()
            spoonSettings.setBoolean("key_live_filter_tooltip", false)
        }
    }

    private fun isLastPage() = nextCursor == null

    private fun showLoading() {
        loading = true
        view.showSkeleton(true)
    }

    private fun hideLoading() {
        loading = false
        view.showSkeleton(false)
    }

    fun loadKeywordLives() {
        // Skips while any request is in flight or once the cursor is null; for example, after a
        // page returned a null cursor, setKeyword no longer fetches until refresh resets the
        // cursor.
        if (loading || isLastPage()) return
        showLoading()
        livesUsecase.getKeywordLivesFiltered(keyword, LiveListFilterHolder.filter)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { onLoadFinished() }
            .subscribe({ onFirstPageLoaded(it) }, { onFirstPageError(it) })
            .addTo(disposable)
    }

    private fun onLoadFinished() {
        hideLoading()
    }

    /**
     * Replaces the list contents and stores the cursor; a null cursor here marks this first page
     * as the last.
     */
    private fun onFirstPageLoaded(result: Pair<List<LiveItem>?, String?>) {
        view.onUpdate(result.first)
        nextCursor = result.second
    }

    private fun onFirstPageError(e: Throwable) {
        view.showErrorView()
        Log.e("[SPOON_LIVE_HOME]", "MainCategoryList loadItem - failed: ${e.message}", e)
    }

    /**
     * refresh fetches with LiveListFilterHolder.filter as it stands at the moment of the call.
     */
    override fun applyFilter(filter: LiveListFilter) {
        refresh()
    }

    override fun create() {
        liveBus.observable
            .subscribe { onLiveBusEvent(it) }
            .addTo(disposable)
        spoonBus.observable.subscribe { onSpoonBusEvent(it) }
            .addTo(disposable)
    }

    override fun selectKeyword(keyword: Keyword) {
        this.keyword = keyword
        refresh()
        view.moveTop()
    }

    override fun destroy() {
        disposable.dispose()
    }

    override fun loadMore() {
        // Returns once the last page is reached; the local copy is what gets passed to
        // loadNextPage.
        val nextCursor = nextCursor ?: return

        if (!loading && !isLastPage()) {
            // Only the flag is raised here, so no skeleton is shown for next-page loads.
            loading = true
            loadMoreDisposable = livesUsecase
                .loadNextPage(nextCursor)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .doFinally { onLoadMoreFinished() }
                .subscribe({ onLoadMoreSuccess(it) }, { onLoadMoreError(it) })
                .addTo(disposable)
        }
    }

    private fun onLoadMoreError(e: Throwable) {
        Log.e("[SPOON_LIVE_HOME]", "loadMore loadItem - failed: ${e.message}", e)
    }

    /**
     * Appends rather than replaces, treating a null item list as empty.
     */
    private fun onLoadMoreSuccess(it: Pair<List<LiveItem>?, String?>) {
        nextCursor = it.second
        view.addLiveItems(it.first.orEmpty())
    }

    private fun onLoadMoreFinished() {
        loading = false
    }

    override fun getKeyword(): Keyword {
        return keyword
    }

    override fun refresh() {
        // CompositeDisposable.remove also disposes the removed subscription, so a late next-page
        // result cannot append onto the refreshed list.
        loadMoreDisposable?.let { disposable.remove(it) }
        loadMoreDisposable = null
        // Resets paging so the refreshed first page starts over; loading is raised without showing
        // the skeleton.
        nextCursor = ""
        loading = true

        livesUsecase.getKeywordLivesFiltered(keyword, LiveListFilterHolder.filter)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { onRefreshFinished() }
            .subscribe({ onRefreshSuccess(it) }, { onRefreshError(it) })
            .addTo(disposable)
    }

    private fun onRefreshError(e: Throwable) {
        view.showErrorView()
        Log.e("[SPOON_LIVE_HOME]", "MainCategoryList refresh - failed: ${e.message}", e)
    }

    private fun onRefreshSuccess(it: Pair<List<LiveItem>?, String?>) {
        view.onUpdate(it.first)
        nextCursor = it.second
    }

    private fun onRefreshFinished() {
        loading = false
    }

    /**
     * Only event code 2 is handled, scrolling the list to the top; other codes are ignored.
     */
    private fun onSpoonBusEvent(event: SpoonEventData) {
        when (event.event) {
            2 -> {
                view.moveTop()
            }
        }
    }

    private fun onLiveBusEvent(event: LiveHomeEventData) {
        when (event.event) {
            "update_refresh" -> {
                refresh()
            }

            "destroy_view" -> {
                // Disposes every subscription, the bus ones included, so the presenter stops
                // reacting to events.
                destroy()
            }
        }
    }
}
