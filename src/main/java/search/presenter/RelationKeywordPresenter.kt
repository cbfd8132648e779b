/*
 * Turns typed queries into a list of related keywords and related users. showQuery pushes each
 * keyword into a subject that create subscribes to, so create must run first. A 300 ms debounce
 * keeps only the last keyword of a burst. switchMapSingle drops an in-flight lookup when a newer
 * keyword arrives, so stale results never reach the view. A failed lookup becomes two empty lists,
 * which keeps the stream alive for later queries.
 */
package search.presenter

import android.util.Log
import co.elvovik.core.model.http.RespSearchedWord
import account.manager.ExploreUsecase
import co.elvovik.core.model.search.SearchUser as UserInfo
import search3.QueryView
import search3.SearchUsersCallback
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.SingleSource
import rx.RxSchedulers
import java.util.concurrent.TimeUnit

class RelationKeywordPresenter(
    private val view: SearchUsersCallback,
    private val searchUseCase: ExploreUsecase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : QueryView {

    companion object

    /**
     * A PublishSubject keeps no buffer, so keywords sent before create subscribes are lost.
     */
    private val keywordStream = PublishSubject.create<String>()

    override fun create() {
        keywordStream
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.io())
            .switchMapSingle { keyword ->
                Single.wrap(fetchRelations(keyword))
                    .map { mapKeywords(it) }
                    .onErrorReturn { emptyRelations(it) }
            }
            .observeOn(rxSchedulers.ui())
            .subscribe({ onRelationsLoaded(it) }, { onRelationsError(it) })
            .addTo(disposable)
    }

    override fun destroy() {
        disposable.clear()
    }

    override fun showQuery(keyword: String) {
        keywordStream.onNext(keyword)
    }

    // combines related keywords with the first related users
    private fun fetchRelations(keyword: String): SingleSource<Pair<List<RespSearchedWord>, List<UserInfo>>> {
        // zip emits once both requests succeed; if either fails the whole pair fails and is
        // replaced by empty lists in create. Only the first component of the related-users result
        // is kept.
        return Single.zip(
            searchUseCase.getRelatedKeywords(keyword),
            searchUseCase.getRelatedUsers(keyword, 3)
        ) { keywords, users ->
            keywords to users.first
        }
    }

    private fun mapKeywords(
        pair: Pair<List<RespSearchedWord>, List<UserInfo>>
    ): Pair<List<String>, List<UserInfo>> {

        // Entries with a null keyword are dropped before the cap of 7; e.g. 10 results with 2 null
        // keywords give 8, then 7 are kept. Users pass through unchanged.
        val keywords = pair.first
            .mapNotNull { it.keyword }

        return keywords.take(7) to pair.second
    }

    private fun onRelationsLoaded(pair: Pair<List<String>, List<UserInfo>>) {
        view.setSearchResults(pair.first, pair.second)
    }

    private fun emptyRelations(
        throwable: Throwable
    ): Pair<List<String>, List<UserInfo>> {
        // The error itself is ignored; returning empty lists clears the suggestions in the view.
        return emptyList<String>() to emptyList()
    }

    private fun onRelationsError(throwable: Throwable) {
        // Reached only by errors that the inner onErrorReturn does not absorb, and the stream then
        // stops handling queries.
        Log.e(
            "[ACME_SEARCH]",
            "[acme] RelationKeywordPresenter getRelationKeyword - failed: ${throwable.message}",
            throwable
        )
    }
}
