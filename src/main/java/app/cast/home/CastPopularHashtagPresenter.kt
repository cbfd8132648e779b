/*
 * Feeds the hashtag ranking sink, using rankings carried in home data posted on the cast bus or,
 * when those are missing, fetching them itself. create() must run first so that bus events reach
 * onCastBusEvent. An "update_refresh" event goes through setRankings: it shows the list it was
 * given or starts a load, which runs on io and delivers on main. An empty or failed load clears
 * the view and posts "remove_category" with this group. Every subscription joins the shared
 * CompositeDisposable, which is disposed on "destroy_view" or destroy().
 */
package app.cast.home

import android.util.Log
import account.manager.CastHomeLoader as CastsUsecase
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import app.cast.view.HashtagRankingSink
import app.cast.view.HashtagRankingContract as PopularHashtagContract
import rx.RxSchedulers
import app.ui.cells.CastGroup
import co.elvovik.core.model.tag.HashTagRanking
import co.elvovik.domain.models.CastHome
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * 검색어 순위 presenter
 * @property castUsecase CastsUsecase
 * @property view HashtagRankingSink
 */
class CastPopularHashtagPresenter(
    private val view: HashtagRankingSink,
    private val castUsecase: CastsUsecase,
    private val castbus: CastBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : PopularHashtagContract {

    /**
     * 캐스트 메인 view에서 관리하는 cast view 데이터 업데이트 이벤트 수신
     * @param event CastBusEvent
     */
    private fun onCastBusEvent(event: CastBusEvent) {
        when (event.type) {
            "update_refresh" -> {
                // This resolves to null when data is not a CastHome or the group's items are
                // absent or not a List, and setRankings then loads the rankings itself.
                setRankings((event.data as? CastHome)?.getItems(CastGroup.POPULAR_HASHTAG.index) as? List<HashTagRanking>)
            }
            "destroy_view" -> destroy()
        }
    }

    /**
     * 검색어 순위 로딩 요청
     */
    private fun loadPopularHashtags() {
        castUsecase.getPopularHashtags()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { hashtags -> onPopularHashtagsLoaded(hashtags) },
                { e -> onPopularHashtagsError(e) }
            )
            .addTo(disposable)
    }

    /**
     * 검색어 순위 로딩 성공 처리
     * @param hashtags 검색어 순위 리스트
     */
    private fun onPopularHashtagsLoaded(hashtags: List<HashTagRanking>) {
        // Only fetched results are checked for emptiness; a non-null list passed to setRankings
        // goes straight to the view.
        if (hashtags.isEmpty()) {
            view.clear()
            castbus.post(CastBusEvent("remove_category", CastGroup.POPULAR_HASHTAG))
        } else {
            view.setRankings(hashtags)
        }
    }

    /**
     * 검색어 순위 로딩 실패 처리
     * @param e 오류
     */
    private fun onPopularHashtagsError(e: Throwable) {
        Log.e("[SPOON_CAST_HOME]", "[CastPopularHashtagPresenter] [loadItem] Error occurred : ${e.message}", e)
        view.clear()
        castbus.post(CastBusEvent("remove_category", CastGroup.POPULAR_HASHTAG))
    }

    override fun setRankings(hashtags: List<HashTagRanking>?) {
        // An empty but non-null list is still shown rather than removed.
        hashtags?.let {
            view.setRankings(it)
        } ?: loadPopularHashtags()
    }

    override fun create() {
        castbus.observable
            .subscribe { onCastBusEvent(it) }
            .addTo(disposable)
    }

    override fun destroy() {
        // Once disposed, the CompositeDisposable disposes anything added later, so a later
        // create() or load stops at once.
        disposable.dispose()
    }

    companion object
}
