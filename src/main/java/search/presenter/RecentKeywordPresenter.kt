/*
 * Loads, removes and clears the recent search keywords through the use case. Each request runs on
 * the io scheduler and delivers its result on the ui scheduler to the TalkListCallback. Every
 * subscription goes into the shared CompositeDisposable, and destroy clears it, so no result
 * reaches the view after destroy. Each failure path only writes a log line and leaves the view as
 * it was.
 */
package search.presenter

import android.util.Log
import account.manager.ExploreUsecase
import app.live.model.SearchKeyword
import search3.SearchContentsView
import search3.TalkListCallback
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class RecentKeywordPresenter(
    private val view: TalkListCallback,
    private val searchUseCase: ExploreUsecase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : SearchContentsView {

    companion object {}

    // The screen asks for the keywords itself, through showEmptyState.
    override fun create() = Unit

    override fun destroy() {
        // clear disposes every pending request but keeps the container usable, so requests started
        // later are still tracked.
        disposable.clear()
    }

    override fun removeAll() {
        // On success only hideLoading is called; the keyword list is not loaded again here.
        searchUseCase.removeAllRecentKeywords()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { onRemoveAllSuccess() },
                { onRemoveAllError(it) }
            )
            .addTo(disposable)
    }

    override fun removeKeyword(keyword: String) {
        // The use case emits a keyword list after the removal, and that list is passed on together
        // with the removed keyword.
        searchUseCase.removeRecentKeyword(keyword)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { onKeywordsLoaded(keyword, it) },
                { onLoadAfterRemoveError(it) }
            )
            .addTo(disposable)
    }

    override fun showEmptyState() {
        searchUseCase.getRecentKeywords()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(
                { onRecentKeywordsLoaded(it) },
                { onLoadKeywordsError(it) }
            )
            .addTo(disposable)
    }

    private fun onRecentKeywordsLoaded(tags: List<SearchKeyword>) {
        view.showTalks(tags)
    }

    private fun onLoadKeywordsError(res: Throwable) {
        Log.e("[ACME_SEARCH]", "[RecentKeywordPresenter] loadKeywords - failed: ${res.message}", res)
    }

    private fun onKeywordsLoaded(query: String, tagList: List<SearchKeyword>) {
        // The removed keyword goes to showSearchError, then the first remaining keyword, if any,
        // goes to showTalk; e.g. removing "a" with result [b, c] calls showSearchError("a") then
        // showTalk(b), while an empty result skips showTalk.
        view.showSearchError(query)

        if (tagList.isNotEmpty()) {
            view.showTalk(tagList.first())
        }
    }

    private fun onLoadAfterRemoveError(res: Throwable) {
        Log.e("[ACME_SEARCH]", "[RecentKeywordPresenter] loadAfterRemove - failed: ${res.message}", res)
    }

    private fun onRemoveAllError(throwable: Throwable) {
        Log.e("[ACME_SEARCH]", "[RecentKeywordPresenter] removeAll - failed: ${throwable.message}", throwable)
    }

    private fun onRemoveAllSuccess() {
        view.hideLoading()
    }

}
