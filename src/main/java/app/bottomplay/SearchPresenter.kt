/*
 * Runs keyword search for a result view: startSearch shows results, posts paging events on
 * SearchEventBus and stores the keyword as a recent search on the io scheduler. create must run
 * before bus events from elsewhere can reach onSearchHomeEvent. destroy clears the injected
 * CompositeDisposable, which holds the bus subscription and every pending save or delete.
 */
package app.bottomplay

import account.manager.ExploreUsecase
import analytics.AnalyticsManager
import android.database.sqlite.SQLiteConstraintException
import app.util.scheduleAction
import core.coroutine.Lifecycle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import live.player.view.SearchResultView
import live.player.view.SearchView2
import rx.RxSchedulers
import search.SearchEventBus
import search.SearchHomeEventData as SearchHomeEvent

class SearchPresenter constructor(
    private val view: SearchResultView,
    private val searchUseCase: ExploreUsecase,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : SearchView2, Lifecycle {
    private var keyword: String = ""

    override fun create() {
        // Every bus event goes to onSearchHomeEvent, so the 'update_after_main' and 'paging_view'
        // events this presenter posts fall through its when untouched.
        disposable += SearchEventBus.getEvents().subscribe { onSearchHomeEvent(it) }
    }

    override fun destroy() {
        // clear, not dispose, leaves the composite usable, so a later create can subscribe again.
        disposable.clear()
    }

    override fun startSearch(
        position: Int,
        keyword: String,
        type:String?
    ) {
        this.keyword = keyword

        AnalyticsManager.trackStringEvent("Keyword Search", keyword)
        view.onResult(1,keyword)
        SearchEventBus.postEvent(SearchHomeEvent("update_after_main",keyword))
        if (position == 0) { // 탭초기화
            SearchEventBus.postEvent(SearchHomeEvent("paging_view", 0))
        }

        // The keyword is passed to the error handler so a failed save can be replayed.
        disposable += searchUseCase.saveRecentKeyword(keyword)
            .subscribeOn(rxSchedulers.io())
            .subscribe(
                { onAddKeywordSuccess() },
                { e -> onAddKeywordError(keyword, e)}
            )

        // A non-blank type picks a tab after scheduleAction(1000): tag 2, talk 5, live 3, dj 1,
        // cast 4, anything else 0. For example, position 0 with type "dj" posts paging_view 0 at
        // once, then paging_view 1 later.
        if(type!=null && !type.isBlank()){
            var selectTab = 0
            selectTab = when(type){
                "tag" -> 2
                "talk" -> 5
                "live" -> 3
                "dj" -> 1
                "cast" -> 4
                else -> 0
            }
            scheduleAction(1000){
                SearchEventBus.postEvent(SearchHomeEvent("paging_view", selectTab))
            }
        }

    }

    /**
     * Only two event names are handled; for both, data must be a String or the cast throws. Any
     * other name is ignored.
     */
    private fun onSearchHomeEvent(event: SearchHomeEvent) {
        when (event.event) {
            "update_keyword" -> {
                (event.data as String).run {
                    view.onSearch(this)
                    SearchEventBus.postEvent(SearchHomeEvent("paging_view", 0))
                }
            }
            "update_related_keyword" -> {
                (event.data as String).run {
                    view.onSearch(this, false)
                    SearchEventBus.postEvent(SearchHomeEvent("paging_view", 0))
                }
            }
        }
    }

    private fun onAddKeywordSuccess() {
    }
    private fun onAddKeywordError(keyword: String, e: Throwable) {
        // Only a constraint violation leads to replacing the stored keyword (delete, then save
        // again); other errors go no further.
        if (e is SQLiteConstraintException) {
            disposable += searchUseCase.deleteRecentKeyword(keyword)
                .subscribeOn(rxSchedulers.io())
                .subscribe(
                    {
                        // Saving starts only after the delete completes; a failure in either step
                        // goes to onUpdateKeywordError.
                        disposable += searchUseCase.saveRecentKeyword(keyword)
                            .subscribeOn(rxSchedulers.io())
                            .subscribe(
                                { onUpdateKeywordSuccess() },
                                { error -> onUpdateKeywordError(error) }
                            )
                    },
                    { e ->
                        onUpdateKeywordError(e)
                    }
                )

        }
        // failure message is built but not logged
        "[spoon] SearchPresenter.searchKeywordDao ADD - failed: ${e.message}"
    }

    private fun onUpdateKeywordSuccess() {
    }
    private fun onUpdateKeywordError(e: Throwable) {
        // failure message is built but not logged
        "[spoon] SearchPresenter.searchKeywordDao UPDATE - failed: ${e.message}"
    }

    companion object
}
