/*
 * Feeds the recently-created cast sink, using items carried in home data posted on the cast bus
 * or, when those are missing, fetching them itself. create() subscribes to the bus. On
 * "update_refresh", setItems either shows the group's items or starts a load on io that delivers
 * on main. An empty or failed load posts "remove_category" for this group and leaves the view as
 * it was. replaceItem updates the shared RECENTLY_CREATED list, then removes the replaced cast
 * from the view. Every subscription joins the injected CompositeDisposable, which is disposed on
 * "destroy_view" or destroy().
 */
package app.cast.home

import android.util.Log
import account.manager.CastHomeLoader as CastsUsecase
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import app.cast.view.CastItemMainSink
import app.cast.view.RecentlyCreatedContract
import rx.RxSchedulers
import app.ui.cells.CastGroup
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastHome
import co.elvovik.domain.models.CastItem
import co.elvovik.ui.cast.CastListType as CastGroupType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * 최근 생성된 캐스트 presenter
 * @property view CastItemMainSink
 */
class RecentlyCreatedPresenter(
    private val view: CastItemMainSink,
    private val castsUsecase: CastsUsecase,
    private val castBus: CastBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : RecentlyCreatedContract {

    /**
     * 캐스트 메인 view에서 관리하는 cast view 데이터 업데이트 이벤트 수신
     * @param event CastBusEvent
     */
    private fun onCastBusEvent(event: CastBusEvent) {
        when (event.type) {
            "update_refresh" -> {
                // This resolves to null when data is not a CastHome or it holds no List for this
                // group, and setItems then fetches the items itself.
                setItems((event.data as? CastHome)?.getItems(CastGroup.RECENTLY_CREATED.index) as? List<CastItem>)
            }
            "destroy_view" -> destroy()
        }
    }

    /**
     * 최근 생성 캐스트 로딩 요청
     */
    private fun loadRecentlyCreated() {
        castsUsecase.getRecentlyCreatedCasts()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { onRecentlyCreatedLoaded(it) },
                { onRecentlyCreatedError(it) }
            )
            .addTo(disposable)
    }

    /**
     * 최근 생성 캐스트 로딩 성공 처리
     * @param m Pair<List<CastItem>, *>)
     */
    private fun onRecentlyCreatedLoaded(m: Pair<List<CastItem>, *>) {
        // Only the first element of the pair is read. Unlike the hashtag presenter, the view is
        // not cleared here.
        if (m.first.isEmpty()) {
            castBus.post(CastBusEvent("remove_category", CastGroup.RECENTLY_CREATED))
        } else {
            view.setItems(m.first)
        }
    }

    /**
     * 최근 생성 캐스트 로딩 실패 처리
     * @param e 오류
     */
    private fun onRecentlyCreatedError(e: Throwable) {
        Log.e("[SPOON_CAST_HOME]", "RecentlyCreated loadItem - failed: ${e.message}", e)
        castBus.post(CastBusEvent("remove_category", CastGroup.RECENTLY_CREATED))
    }

    /**
     * A non-null list, even an empty one, is shown as is and never posts "remove_category".
     */
    override fun setItems(runners: List<CastItem>?) {
        runners?.let {
            view.setItems(it)
        } ?: loadRecentlyCreated()
    }

    override fun replaceItem(cast: CastItem, castList: List<CastItem>) {
        // The shared list is replaced before the view is touched, so later readers of
        // RECENTLY_CREATED see castList.
        CastListType.RECENTLY_CREATED.updateItems(castList)

        // The copy carries this group's name from the ui CastListType, so the item passed to
        // removeItem is tagged with RECENTLY_CREATED.
        val item = cast.copy(
            groupName = CastGroupType.RECENTLY_CREATED.groupName
        )
        view.removeItem(item)
    }

    override fun create() {
        castBus.observable
            .subscribe { onCastBusEvent(it) }
            .addTo(disposable)
    }

    override fun destroy() {
        // After disposal, the bus subscription and any load still in flight stop delivering, and
        // anything added later is disposed at once.
        disposable.dispose()
    }
}
