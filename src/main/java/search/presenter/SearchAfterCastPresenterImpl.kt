/*
 * Presents cast search results as a cursor-paged list for the keyword held in
 * SearchFragment.lastKeyword. hideLoading loads the first page, showLoading follows the stored
 * cursor to append the next one, and refresh cancels the latest request and starts over.
 * nextCursor, loading, exhausted and pageRequest are the paging state these three share. create
 * subscribes to the app event bus and forwards cast status updates to the view. destroy resets the
 * paging state and clears every subscription, so create must run again before bus events are
 * handled.
 */
package search.presenter

import android.util.Log
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.events.EventBus
import co.elvovik.home.main.view.SearchFragment
import co.elvovik.model.UpdateCastEvent
import account.manager.ExploreUsecase
import search3.CastListCallback
import search3.RefreshableView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class SearchAfterCastPresenterImpl(
    private val view: CastListCallback,
    private val rxEventBus: EventBus,
    private val searchUseCase: ExploreUsecase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : RefreshableView {
    /**
     * Cursor for the next page; it is null before the first page loads and after the last one, and
     * showLoading returns early in both cases.
     */
    private var nextCursor: String? = null

    /**
     * True while a page request is running; both loaders check it, so neither starts a second
     * request on top of one in flight.
     */
    private var loading : Boolean = false
    /**
     * Set once a page comes back with a blank cursor; only refresh and destroy reset it.
     */
    private var exhausted : Boolean = false
    /**
     * Latest request from either loader, kept so refresh can cancel it.
     */
    private var pageRequest: Disposable? = null

    override fun create() {
        rxEventBus.toObservable.subscribe { event ->
            when (event.eventType) {
                // cast status update
                7 -> {
                    updateCastStatus(event.eventObj as UpdateCastEvent)
                }
            }
        }.addTo(disposable)
    }

    override fun destroy() {
        loading = false
        exhausted = false
        nextCursor = null
        // clear disposes every subscription, including the event bus one, but leaves the composite
        // usable for a later create.
        disposable.clear()
    }

    private fun updateCastStatus(cast: UpdateCastEvent) {
        // Only statuses 2, 5 and 10 reach the view, which receives the item id through
        // setTotalCount.
        when (cast.status) {
            2,
            5,
            10 -> {
                view.setTotalCount(cast.item.id)
            }
        }
    }

    override fun setPage(pos: Int) {
        // Fetches one cast for the given value and passes it to view.addCast; failures are only
        // logged.
        searchUseCase.getCast(pos)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({
                view.addCast(it)
            }, {
                Log.e(
                    "[APP_CAST]", "SearchAfterCastPresenter getCast - " +
                            "failed: [${it.code}] " +
                            it.toLogMessage()
                )
            })
            .addTo(disposable)
    }

    override fun showLoading() {
        if (loading || exhausted) return

        val keyword = SearchFragment.lastKeyword
        if (keyword.isNullOrBlank()) return

        // A null cursor means either no first page yet or the last page already reached, so there
        // is nothing to follow.
        val cursor = nextCursor ?: return

        // Example: after a first page with cursor c1, this requests c1. A reply with cursor c2
        // stores c2, while a reply with a blank cursor sets exhausted and clears the cursor, so
        // the next call stops at the first check.
        pageRequest = searchUseCase.searchCastsMore(cursor)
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
                // The cursor is updated before the items are appended, so anything the view
                // triggers from appendCasts already sees the new paging state.
                view.appendCasts(items)
            }, {
                Log.e("[APP_LIVE_HOME]", "SearchAfterCastPresenter searchMore - failed: ${it.message}", it)
            })
            .addTo(disposable)
    }

    override fun hideLoading() {
        if (loading || exhausted) return

        val keyword = SearchFragment.lastKeyword
        if (keyword.isNullOrBlank()) return

        // Marked busy before the chain is built rather than in doOnSubscribe; doAfterTerminate
        // clears it after either success or error.
        loading = true

        pageRequest = searchUseCase.searchCasts(SearchFragment.lastKeyword ?: "")
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doAfterTerminate { loading = false }
            .subscribe({ (items, newCursor) ->
                view.setCasts(items)
                // A blank cursor on the first page means it is the only page, so showLoading stays
                // idle.
                exhausted = newCursor.isBlank()
                nextCursor = newCursor.takeIf { it.isNotBlank() }
            }, {
                // On failure the view gets an empty list, and nextCursor and exhausted keep their
                // previous values.
                view.setCasts(listOf())
                Log.e("[APP_SEARCH]", "SearchAfterCastPresenter searchItem - failed: ${it.message}", it)
            })
            .addTo(disposable)
    }

    override fun refresh() {
        // Cancelling any pending request and resetting the flags first lets hideLoading reload even
        // if the last page was reached.
        pageRequest?.let { disposable.remove(it) }
        nextCursor = null
        // remove also disposes the request, and doAfterTerminate does not fire on disposal, so
        // loading would stay true unless it is reset here.
        loading = false
        exhausted = false
        // With the flags cleared, hideLoading passes its guards whenever the keyword is not blank.
        hideLoading()
    }
}
