/*
 * Pages hashtag results for the shared SearchFragment.lastKeyword. hideLoading fetches the first
 * page and stores the returned cursor, and showLoading uses that cursor to fetch and append the
 * next page. loading, endReached and nextKeyword gate both calls, so one request runs at a time
 * and none start after a blank cursor. refresh and destroy reset that state and clear the
 * disposable, and refresh then requests the first page again.
 */
package search.presenter

import account.manager.ExploreUsecase
import co.elvovik.core.model.http.RespSearchedHashtag as HashTagItem
import android.util.Log
import co.elvovik.home.main.view.SearchFragment
import search3.HashtagListCallback
import search3.LoadingView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class SearchAfterDjPresenter(
    private val view: HashtagListCallback,
    private val searchUseCase: ExploreUsecase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LoadingView {

    companion object

    /**
     * True from the start of a request until it terminates; this blocks overlapping requests.
     */
    private var loading = false
    /**
     * Set once a search returns a blank cursor; further pages stay blocked until refresh or
     * destroy.
     */
    private var endReached: Boolean = false
    // paging cursor returned by the last search
    private var nextKeyword: String? = null


    override fun create() {
        // empty
    }

    override fun destroy() {
        loading = false
        endReached = false
        nextKeyword = null
        disposable.clear()
    }

    override fun showLoading() {
        if (!loading && !endReached && !SearchFragment.lastKeyword.isNullOrBlank()) {
            // With no cursor yet, i.e. before a first successful search, this call does nothing.
            nextKeyword?.let { searchKeyword ->
                searchUseCase.searchMoreHashtags(searchKeyword)
                    .doOnSubscribe { onSearchStart(it)}
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.ui())
                    .doAfterTerminate { onSearchComplete() }
                    .subscribe(
                        { onSearchMoreSuccess(it) },
                        { onSearchMoreError(it) }
                    )
                    .addTo(disposable)
            }
        }
    }

    override fun hideLoading() {
        if (!loading && !endReached && !SearchFragment.lastKeyword.isNullOrBlank()) {
            // Set synchronously before subscribing, so a second call made before the result
            // arrives is rejected.
            loading = true;
            searchUseCase.searchHashtags(SearchFragment.lastKeyword ?: "")
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .doAfterTerminate { onSearchMoreFinished() }
                .subscribe({ onSearchSuccess(it) }, { onSearchError(it) })
                .addTo(disposable)
        }
    }

    override fun refresh() {
        // A disposed Single never runs doAfterTerminate, so the loading flag is reset by hand
        // below.
        disposable.clear()
        endReached = false
        loading = false
        nextKeyword = null
        hideLoading()
    }

    private fun onSearchStart(disposable: Disposable) {
        loading = true;
    }

    private fun onSearchComplete() {
        loading = false;
    }

    private fun onSearchSuccess(data: Pair<List<HashTagItem>, String>) {
        view.setHashtags(data.first)
        // A blank cursor ends paging: ([...], "") gives endReached true and nextKeyword null,
        // while ([...], "abc") gives false and "abc".
        endReached = data.second.isBlank()
        nextKeyword = data.second.ifBlank { null }
    }

    private fun onSearchError(throwable: Throwable) {
        // Failure empties the list but leaves the cursor and end flag as they were.
        view.setHashtags(emptyList())
        Log.e("[ACME_SEARCH]", "SearchAfterDjPresenter searchItem - failed: ${throwable.message}", throwable)
    }

    private fun onSearchMoreSuccess(data: Pair<List<HashTagItem>, String>) {
        // The last page is still appended below even though it ends paging.
        if (data.second.isBlank()) {
            endReached = true
            nextKeyword = null
        } else {
            nextKeyword = data.second
        }

        view.appendHashtags(data.first)
    }

    private fun onSearchMoreError(throwable: Throwable) {
        // The cursor is kept, so the next showLoading asks for the same page again.
        Log.e("[ACME_LIVE_HOME]", "SearchAfterDjPresenter searchMore - failed: ${throwable.message}", throwable)
    }

    private fun onSearchMoreFinished() {
        loading = false
    }
}
