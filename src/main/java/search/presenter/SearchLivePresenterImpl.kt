/*
 * Presents live search results as a cursor-paged list for the keyword in
 * SearchFragment.lastKeyword. hideLoading loads the first page, showLoading follows the stored
 * cursor to append the next one, and refresh cancels the latest request and starts over.
 * nextCursor, loading, exhausted and pageRequest are the paging state these three share.
 * addLiveItem fetches a preview stream URL for one item and shows it, mapping failure codes to
 * toasts. destroy resets the paging state and clears all requests.
 */
package search.presenter

import android.util.Log
import co.elvovik.R
import co.elvovik.home.main.view.SearchFragment
import co.elvovik.domain.models.LiveItem
import account.manager.ExploreUsecase
import app.error.mapping.code
import app.error.mapping.toLogMessage
import search3.LiveListCallback
import search3.LiveRefreshView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import live.ListenLiveUseCase
import rx.RxSchedulers

class SearchLivePresenterImpl(
    private val view: LiveListCallback,
    private val searchUseCase: ExploreUsecase,
    private val getLives: ListenLiveUseCase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LiveRefreshView {

    /**
     * Cursor for the next page; it is null before the first page and after the last one, so
     * showLoading does nothing in either case.
     */
    private var nextCursor: String? = null

    /**
     * Keeps the two loaders from overlapping; doAfterTerminate or refresh clears it.
     */
    private var loading: Boolean = false
    private var exhausted: Boolean = false
    /**
     * Most recent request from either loader; refresh cancels only this one.
     */
    private var pageRequest: Disposable? = null

    override fun create() {
        // Empty
    }

    override fun destroy() {
        loading = false
        nextCursor = null
        exhausted = false
        // clear cancels pending requests without closing the composite, so the presenter can load
        // again afterwards.
        disposable.clear()
    }

    /**
     * Codes 30008, 30005 and 30004 get string resources with matching names; any other code gets
     * the generic message.
     */
    private fun showLiveErrorToast(errorCode: Int) {
        when (errorCode) {
            30008 -> view.showToast(R.string.live_network_30008)
            30005 -> view.showToast(R.string.live_network_30005)
            30004 -> view.showToast(R.string.live_network_30004)
            else -> view.showToast(R.string.result_unable_execute)
        }
    }

    override fun showLoading() {
        if (loading || exhausted) return

        val keyword = SearchFragment.lastKeyword
        if (keyword.isNullOrBlank()) return

        val cursor = nextCursor ?: return

        // Example: after a first page with cursor c1, this requests c1. A reply with cursor c2
        // stores c2, while a reply with a blank cursor sets exhausted and clears the cursor, so
        // the next call stops at the first check.
        pageRequest = searchUseCase.searchLivesMore(cursor)
            .subscribeOn(rxSchedulers.io())
            .doOnSubscribe { loading = true } // loading starts
            .observeOn(rxSchedulers.ui())
            .doAfterTerminate { loading = false } // loading stops
            .subscribe({ (items, newCursor) ->
                if (newCursor.isBlank()) {
                    exhausted = true
                    nextCursor = null
                } else {
                    nextCursor = newCursor
                }
                view.appendLives(items)
            }, {
                Log.e("[APP_LIVE_HOME]", "SearchAfterLivePresenter searchMore - failed: ${it.message}", it)
            })
            .addTo(disposable)
    }

    override fun hideLoading() {
        // A null or blank keyword loads nothing and leaves the list as it is.
        if (loading || exhausted || SearchFragment.lastKeyword.isNullOrBlank()) return
        // Set before subscribing, unlike showLoading, which sets it in doOnSubscribe;
        // doAfterTerminate clears it after success or error.
        loading = true

        pageRequest = searchUseCase.searchLives(SearchFragment.lastKeyword ?: "")
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doAfterTerminate { loading = false }
            .subscribe({ (items, newCursor) ->
                view.setLives(items)
                // A blank cursor on the first page means it is the only page, so showLoading stays
                // idle.
                exhausted = newCursor.isBlank()
                nextCursor = newCursor.takeIf { it.isNotBlank() }
            }, {
                // On failure the list is emptied, and the cursor and exhausted flag keep their
                // previous values.
                view.setLives(listOf())
                Log.e("[APP_SEARCH]", "SearchAfterLivePresenter searchItem - failed: ${it.message}", it)
            })
            .addTo(disposable)
    }

    override fun addLiveItem(item: LiveItem) {
        getLives.getPreviewLive(item.id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({
                // The caller's item receives the fetched stream URL before it is shown, so the
                // same object is changed in place.
                item.urlHls = it.urlHls
                view.showLive(item)
            }, {
                Log.e("[APP_SEARCH]", "[app][SearchAfterAllPresenter] listenPreview - failed: ${it.toLogMessage()}")
                showLiveErrorToast(
                    it.code
                )
            })
            .addTo(disposable)
    }

    override fun refresh() {
        // Cancelling any pending request and clearing loading and exhausted first lets hideLoading
        // reload even if the last page was reached.
        pageRequest?.let { disposable.remove(it) }
        nextCursor = null
        // remove disposes the request, and doAfterTerminate does not fire on disposal, so loading
        // would stay true unless it is reset here.
        loading = false
        exhausted = false
        hideLoading()
    }
}
