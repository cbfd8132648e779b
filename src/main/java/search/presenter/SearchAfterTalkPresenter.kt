/*
 * Pages talk results for the shared SearchFragment.lastKeyword. hideLoadingState loads the first
 * page, and showLoadingState appends the next page using the stored cursor. The loading,
 * endReached and nextKeyword flags gate both calls. create also subscribes to the event bus and
 * forwards talk updates to the view. pageRequest lets refresh cancel only the current search and
 * keep the bus subscription, while destroy clears everything, including the bus subscription.
 */
package search.presenter

import android.util.Log
import account.manager.ExploreUsecase
import co.elvovik.domain.models.TalkItem
import co.elvovik.home.main.view.SearchFragment
import co.elvovik.model.UpdateTalkEvent
import app.events.Event
import app.events.EventBus
import search3.ReloadableView
import search3.TalkPagingCallback
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class SearchAfterTalkPresenter(
    private val view: TalkPagingCallback,
    private val searchUseCase: ExploreUsecase,
    private val rxEventBus: EventBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : ReloadableView {

    private var loading: Boolean = false
    private var endReached: Boolean = false

    // paging cursor returned by the last search
    private var nextKeyword: String? = null
    /**
     * Holds the latest first-page or next-page subscription; CompositeDisposable.remove both drops
     * it and disposes it.
     */
    private var pageRequest: Disposable? = null

    override fun create() {
        // Each call to create adds another bus subscription to the container.
        rxEventBus.subject
            .subscribe { onTalkUpdate(it) }
            .addTo(disposable)
    }

    override fun destroy() {
        loading = false
        endReached = false
        nextKeyword = null
        // This also ends the bus subscription, so talk updates stop until create runs again.
        disposable.clear()
    }

    override fun showLoadingState() {
        if (!loading && !endReached && !SearchFragment.lastKeyword.isNullOrBlank()) {
            // This needs a cursor from an earlier successful search, so it does nothing before the
            // first page arrives.
            nextKeyword?.let { searchKeyword ->
                pageRequest = searchUseCase.searchMoreTalks(searchKeyword)
                    .doOnSubscribe { onSearchMoreStart(it)}
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.ui())
                    .doAfterTerminate { onSearchMoreFinished() }
                    .subscribe(
                        { onSearchMoreSuccess(it) },
                        { onSearchMoreError(it) }
                    )
                    .addTo(disposable)
            }
        }
    }

    override fun hideLoadingState() {
        if (!loading && !endReached && !SearchFragment.lastKeyword.isNullOrBlank()) {
            // Set before subscribing so that repeated calls are rejected while the first page is
            // loading.
            loading = true;
            pageRequest = searchUseCase.searchTalks(SearchFragment.lastKeyword ?: "")
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .doAfterTerminate { onSearchRefreshComplete() }
                .subscribe({ onSearchItemSuccess(it) }, { onSearchItemError(it) })
                .addTo(disposable)
        }
    }

    override fun refresh() {
        // The disposed request never reaches doAfterTerminate, which is why loading is reset
        // below.
        pageRequest?.let { disposable.remove(it) }
        nextKeyword = null
        endReached = false
        loading = false
        hideLoadingState()
    }

    private fun onSearchItemSuccess(data: Pair<List<TalkItem>, String>) {
        view.setTalks(data.first)
        // Example: ([...], "") sets endReached to true and the cursor to null, while ([...], "c2")
        // keeps paging from "c2".
        endReached = data.second.isBlank()
        nextKeyword = data.second.ifBlank { null }
    }

    private fun onSearchItemError(throwable: Throwable) {
        // Clears the list; the cursor and end flag stay unchanged.
        view.setTalks(emptyList())
        Log.e("[ACME_SEARCH]", "SearchAfterTalkPresenter searchItem - failed: ${throwable.message}", throwable)
    }

    private fun onSearchMoreStart(disposable: Disposable) {
        loading = true
    }

    private fun onSearchRefreshComplete() {
        loading = false
    }

    private fun onSearchMoreSuccess(data: Pair<List<TalkItem>, String>) {
        // The final page is still appended after paging is marked as ended.
        if (data.second.isBlank()) {
            endReached = true
            nextKeyword = null
        } else {
            nextKeyword = data.second
        }

        view.appendTalks(data.first)
    }

    private fun onSearchMoreError(throwable: Throwable) {
        // The cursor is kept, so a later call retries the same page.
        Log.e("[ACME_LIVE_HOME]", "SearchAfterTalkPresenter searchMore - failed: ${throwable.message}", throwable)
    }

    private fun onSearchMoreFinished() {
        loading = false
    }

    private fun onTalkUpdate(it: Event) {
        // Events of any other type are ignored; for type 8 the payload is cast to UpdateTalkEvent.
        if (it.eventType == 8) {
            handleTalkUpdate(it.eventObj as UpdateTalkEvent)
        }
    }

    private fun handleTalkUpdate(talkEvent: UpdateTalkEvent) {
        // Statuses 5 and 2 pass the item id to setTalkCount; any other status does nothing.
        when (talkEvent.status) {
            5, 2 -> {
                view.setTalkCount(talkEvent.item.id)
            }
        }
    }
}
