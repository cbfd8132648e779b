package app.cast.home

import android.util.Log
import account.manager.CastHomeLoader as CastsUsecase
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import app.cast.view.CastListView
import app.cast.view.CastSelectionView
import rx.RxSchedulers
import co.elvovik.cast.model.CastKeyword
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

/**
 * 키워드 카테고리 presenter
 * @property castsUsecase CastsUsecase
 * @property view CastListView
 */
class CategoryKeywordPresenter(
    private val view: CastListView,
    private val castsUsecase: CastsUsecase,
    private val castBus: CastBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : CastSelectionView {

    /**
     * 키워드 (pick 전까지 null)
     */
    private var keyword: CastKeyword? = null

    /**
     * 데이터 아이템 로딩상태 여부
     */
    private var loading = false

    /**
     * 진행 중인 키워드 데이터 요청
     */
    private var request: Disposable? = null

    /**
     * 캐스트 메인 view에서 관리하는 cast view 데이터 업데이트 이벤트 수신
     * @param event CastBusEvent
     */
    private fun onCastBusEvent(event: CastBusEvent) {
        // Here update_refresh only resets state and loads nothing. Items load when a keyword is
        // next picked.
        when (event.type) {
            "update_refresh" -> refresh()
            "destroy_view" -> destroy()
        }
    }

    /**
     * 키워드 데이터 로드 성공 처리
     * @param result Pair<List<CastItem>
     */
    private fun onKeywordItemsLoaded(result: Pair<List<CastItem>, *>) {
        view.setItems(result.first)
    }

    /**
     * 키워드 데이터 로드 실패 처리
     * @param e 오류
     */
    private fun onKeywordItemsError(e: Throwable) {
        // Only logged. keyword stays set, so showCastDetail will not retry until the next refresh.
        Log.e("[SPOON_CAST_HOME]", "CategoryKeywordItem loadItem - failed: ${e.message}", e)
    }

    /**
     * 로딩 처리 해제
     */
    private fun clearLoading() {
        loading = false
    }

    /**
     * 리스트 새로고침 처리
     */
    private fun refresh() {
        view.clear()
        request?.let { disposable.remove(it) }
        request = null
        clearLoading()
        // Clearing keyword lets showCastDetail accept a new pick.
        keyword = null
    }

    /**
     * 키워드 선택 처리
     * @param keyword CastKeyword
     */
    override fun showCastDetail(keyword: CastKeyword) {
        // Only the first pick after a refresh loads items. Later picks are ignored until refresh
        // clears keyword.
        if (this.keyword != null) return
        this.keyword = keyword
        loadKeywordItems(keyword)
    }

    /**
     * 키워드 데이터 로딩 요청
     * @param keyword CastKeyword
     */
    fun loadKeywordItems(keyword: CastKeyword) {
        // The flag drops calls made while a request is in flight. Being public, this can be called
        // directly without the keyword check.
        if (loading) { return }
        loading = true

        request = castsUsecase.getKeywordCasts(keyword)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally { clearLoading() }
            .subscribe(
                { onKeywordItemsLoaded(it) },
                { onKeywordItemsError(it) }
            )
            .addTo(disposable)
    }

    override fun replaceItem(cast: CastItem, castList: List<CastItem>) {
        // The shared CATEGORY list is updated before the item is removed from the view.
        CastListType.CATEGORY.updateItems(castList)
        view.removeItem(cast)
    }

    override fun create() {
        castBus.observable
            .subscribe { onCastBusEvent(it) }
            .addTo(disposable)
    }

    override fun destroy() {
        disposable.dispose()
    }

    /**
     * null before any pick and after every refresh.
     */
    override fun getSelectedCast(): CastKeyword? {
        return keyword
    }
}
