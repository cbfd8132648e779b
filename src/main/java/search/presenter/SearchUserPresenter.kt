/*
 * Pages user search results for the shared SearchFragment.lastKeyword. hideLiveLoading fetches the
 * first page and stores the returned cursor, and showLiveEnd uses that cursor to append the next
 * page. The loading flag is set before each request and cleared in doAfterTerminate, so only one
 * request runs at a time. A blank cursor sets endReached, which stops further pages. refresh and
 * destroy reset the flags and clear the disposable, and refresh then requests the first page
 * again.
 */
package search.presenter

import android.util.Log
import account.manager.ExploreUsecase
import co.elvovik.core.model.search.SearchUser as UserInfo
import app.bottomplay.BaseDisposablePresenter
import co.elvovik.home.main.view.SearchFragment
import search3.LiveEndView
import search3.SearchUserListCallback
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class SearchUserPresenter(
    private val view: SearchUserListCallback,
    private val searchUseCase: ExploreUsecase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : BaseDisposablePresenter(), LiveEndView {

    private var loading: Boolean = false
    private var endReached: Boolean = false

    // paging cursor returned by the last search
    private var nextKeyword: String? = null

    override fun create() {
        // empty
    }

    override fun showLiveEnd() {
        if (!loading && !endReached && !SearchFragment.lastKeyword.isNullOrBlank()) {
            // Without a cursor from a previous successful search, the call does nothing.
            nextKeyword?.let { searchKeyword ->
                loading = true
                // loading was set just above, before subscribing, so repeated scroll calls are
                // rejected until this request terminates.
                searchUseCase.searchMoreUsers(searchKeyword)
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.ui())
                    .doAfterTerminate { onSearchMoreComplete() }
                    .subscribe(
                        { onSearchMoreSuccess(it) },
                        { onSearchMoreError(it) }
                    )
                    .addTo(disposable)
            }
        }
    }

    override fun destroy() {
        loading = false
        endReached = false
        nextKeyword = null
        disposable.clear()
    }

    override fun refresh() {
        // Disposing skips doAfterTerminate, so loading is reset explicitly here.
        disposable.clear()
        nextKeyword = null
        loading = false
        endReached = false
        // This restarts from the first page with the current keyword.
        hideLiveLoading()
    }
    override fun hideLiveLoading() {
        if (!loading && !endReached && !SearchFragment.lastKeyword.isNullOrBlank()) {
            loading = true
            searchUseCase.searchUsers(SearchFragment.lastKeyword ?: "")
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .doAfterTerminate { onSearchComplete() }
                .subscribe({ onSearchSuccess(it) }, { onSearchError(it) })
                .addTo(disposable)
        }
    }

    private fun onSearchSuccess(data: Pair<List<UserInfo>, String>) {
        view.setUsers(data.first)
        // A blank cursor ends paging: ([...], "") gives endReached true and nextKeyword null,
        // while ([...], "k") keeps paging from "k".
        endReached = data.second.isBlank()
        nextKeyword = data.second.ifBlank { null }
    }

    private fun onSearchError(throwable: Throwable) {
        // Failure empties the list; the cursor and end flag stay as they were.
        view.setUsers(emptyList())
        Log.e("[ACME_SEARCH]", "SearchAfterDjPresenter searchItem - failed: ${throwable.message}", throwable)
    }

    private fun onSearchComplete() {
        loading = false
    }

    private fun onSearchMoreComplete() {
        loading = false
    }

    private fun onSearchMoreSuccess(data: Pair<List<UserInfo>, String>) {
        // The final page is still appended below, after paging is marked as ended.
        if (data.second.isBlank()) {
            endReached = true
            nextKeyword = null
        } else {
            nextKeyword = data.second
        }
        view.appendUsers(data.first)
    }

    private fun onSearchMoreError(throwable: Throwable) {
        // The cursor is kept, so the next showLiveEnd fetches the same page again.
        Log.e("[ACME_LIVE_HOME]", "SearchAfterDjPresenter searchMore - failed: ${throwable.message}", throwable)
    }
}
