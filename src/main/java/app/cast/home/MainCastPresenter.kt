package app.cast.home

import android.util.Log
import account.manager.AbTestManager
import account.manager.AuthManager
import account.manager.CastHomeLoader as CastsUsecase
import app.cast.bus.CastBus
import app.cast.bus.CastBusEvent
import app.cast.view.MainCastContract
import app.cast.view.RowListView
import app.local.CountryManager
import rx.RxSchedulers
import ui.base.EventBus
import ui.base.SpoonEventData
import app.ui.cells.CastGroup
import co.elvovik.domain.models.CastHome
import co.elvovik.settings.AppSettings
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * 캐스트 메인 Presenter
 * - 각 카테고리맵 데이터 로딩 조율
 * @property view RowListView 인터페이스
 * @property castsUsecase CastsUsecase
 * @property authManager AuthManager
 * @property spoonBus EventBus
 */
class MainCastPresenter(
    private val view: RowListView,
    private val castsUsecase: CastsUsecase,
    private val authManager: AuthManager,
    private val spoonBus: EventBus,
    private val castBus: CastBus,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val serverCommonSettings: AppSettings,
    private val local: CountryManager,
    private val abTestManager: AbTestManager
) : MainCastContract {

    /**
     * 실제 사용할 카테고리 맵 리스트
     * 로그인이 필요한 카테고리는 로그인 상태에서만 노출
     * 광고는 서버 설정과 지역 조건을 만족할 때만 노출
     */
    @get:JvmName("categoriesLazy")
    private val categories by lazy {
        // lazy builds the list once, on the first getCategories call. Later login or
        // server-setting changes are not reflected for this presenter's lifetime.
        buildCategoryList()
            .applyCategoryFilter()
    }

    /**
     * 서버 설정값으로 사용할 카테고리 맵 리스트를 만드는 함수
     * @return List<Int> CastGroup.index
     */
    private fun buildCategoryList(): List<Int> = serverCommonSettings.castListCategoryIds
        .ifEmpty { (CastGroup.FOLLOWING.index..CastGroup.CATEGORY_KEYWORD.index).toList() }
        .toMutableList()
        .apply {
            // On a MutableList<Int>, remove deletes the value CURATION_TYPE_1.index, not the
            // element at that position. Only the first occurrence goes, and it does nothing if the
            // value is absent. A null or blank curation title drops the category.
            serverCommonSettings.curationType1
                ?.takeIf { it.isNotBlank() }
                ?: remove(CastGroup.CURATION_TYPE_1.index)

            // Same rule as above, for CURATION_TYPE_2.
            serverCommonSettings.curationType2
                ?.takeIf { it.isNotBlank() }
                ?: remove(CastGroup.CURATION_TYPE_2.index)

            // Same rule as above, for CURATION_TYPE_3.
            serverCommonSettings.curationType3
                ?.takeIf { it.isNotBlank() }
                ?: remove(CastGroup.CURATION_TYPE_3.index)
    }

    /**
     * 캐스트 메인 view에서 관리하는 cast view 데이터 업데이트 이벤트 수신
     * @param event CastBusEvent
     */
    private fun onCastBusEvent(event: CastBusEvent) {
        when(event.type) {
            "remove_category" -> view.addRow(event.data as CastGroup)
        }
    }

    /**
     * dispatching 받은 스크롤 이벤트 처리
     * @param event SpoonEventData 스크롤 이벤트
     */
    private fun onScrollRequest(event: SpoonEventData) {
        // Only event value 2 scrolls to the top; all other values are ignored.
        if (event.event == 2) {
            view.moveTop()
        }
    }

    /**
     * 사용할 캐스트 맵 리스트 반환
     * @return List<Int> CastGroup.index
     */
    private fun getCategories(): List<Int> = categories

    /**
     * 카테고리 로딩 성공 처리
     * @param home CastHome
     */
    private fun onCastHomeLoaded(home: CastHome) {
        val bundles = home.getBundleList()
        if (bundles.isEmpty()) {
            view.showEmpty()
        } else {
            // The home is cached before rows are added, so the next skipNext can show rows at once
            // without the loading state.
            CastGroup.home = home
            view.appendRows(bundles)
            // Posted only after rows exist. Child presenters read their items from this same
            // CastHome.
            castBus.post(CastBusEvent("update_refresh", home))
        }
    }

    /**
     * 카테고리 로딩 실패 처리
     * @param e 오류
     */
    private fun onCastHomeLoadError(e: Throwable) {
        Log.e("[SPOON_CAST_HOME]", "MainCast initCastList - failed: ${e.message}", e)
        view.showEmpty()
    }

    /**
     * 카테고리 새로고침 성공 처리
     * @param home CastHome
     */
    private fun onCastHomeRefreshed(home: CastHome) {
        val bundles = home.getBundleList()
        if (bundles.isEmpty()) {
            // Unlike the first load, old rows may be on screen, so they are cleared before the
            // empty state is shown.
            view.clear()
            view.showEmpty()
        } else {
            CastGroup.home = home
            view.setRows(bundles)
            castBus.post(CastBusEvent("update_refresh", home))
        }
    }

    /**
     * 카테고리 새로고침 실패 처리
     * @param e 오류
     */
    private fun onCastHomeRefreshError(e: Throwable) {
        Log.e("[SPOON_CAST_HOME]", "MainCast refresh - failed: ${e.message}", e)
        view.clear()
        view.showEmpty()
    }

    override fun create() {
        spoonBus.observable
            .subscribe { event -> onScrollRequest(event) }
            .addTo(disposable)
        castBus.observable
            .subscribe { event -> onCastBusEvent(event) }
            .addTo(disposable)
    }

    override fun dismiss() {
        castBus.post(CastBusEvent("resume_view"))
    }

    override fun destroy() {
        // destroy_view is posted first so child presenters on the bus dispose their own
        // subscriptions. This presenter's subscriptions are disposed afterwards.
        castBus.post(CastBusEvent("destroy_view"))
        disposable.dispose()
    }

    override fun skipNext() {
        // With a cached home, its rows are shown at once and no loading indicator appears. The
        // network request below runs in both cases.
        CastGroup.home?.let {
            view.appendRows(it.getBundleList())
        } ?: run {
            view.setLoading(true)
        }

        castsUsecase.getCastHome(getCategories())
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doAfterTerminate { view.setLoading(false) }
            .subscribe(
                { home -> onCastHomeLoaded(home) },
                { e -> onCastHomeLoadError(e) }
            )
            .addTo(disposable)
    }

    override fun pause() {
        castBus.post(CastBusEvent("pause_view"))
    }

    override fun refresh() {
        castsUsecase.getCastHome(getCategories())
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { home -> onCastHomeRefreshed(home) },
                { e -> onCastHomeRefreshError(e) }
            )
            .addTo(disposable)
    }

    /**
     * 권한에 따라 사용할수 없는 카테고리 필터 처리
     * @receiver List<Int> CastGroup.index
     */
    private fun List<Int>.applyCategoryFilter(): List<Int> {
        // Ads need both the server flag and the Korea check.
        val isEnableAd = serverCommonSettings.isCastEnabled && local.isKorea
        return mapNotNull {
            when {
                // The login check comes first, so a login-required index is dropped while logged
                // out before the ad rule is reached.
                CastGroup.isLoginRequired(it) -> {
                    if (authManager.isLoggedIn) it else null
                }
                it == CastGroup.ADVERTISE.index -> {
                    if (isEnableAd) it else null
                }
                else -> it
            }
        }
    }

    companion object
}
