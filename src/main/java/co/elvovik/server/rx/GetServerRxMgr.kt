/*
 * Loads cast lists from the server on a background scheduler and hands each result to an
 * OnServerListener on the main scheduler. loadSpoonCast is the public entry: it answers a full
 * list with an empty failure result, sends a list that has a next page to loadSpoonCastNext, and
 * otherwise lets loadSpoonCastList pick a request by CastListType. Every loader except
 * loadBestCast passes the response through removeReportCast before nextProcess delivers it. Every
 * request failure is logged and passed to onErrorProcess, then reported to the listener as false
 * with an empty JsonCastContainer. Each subscription is handed to addTo from ServerRxMgr.
 */
package co.elvovik.server.rx

import account.manager.AuthManager
import android.util.Log
import co.elvovik.SpoonApplication
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.RespRankCast
import co.elvovik.model.Container
import co.elvovik.model.JsonCastContainer
import co.elvovik.server.OnServerListener
import app.error.mapping.toLogMessage
import io.reactivex.Flowable
import rx.DefaultRxSchedulers
import rx.RxSchedulers

/**
 * rxSchedulers defaults to DefaultRxSchedulers, and a caller may pass other schedulers; every
 * request subscribes on its io() scheduler and observes on main(), so listener callbacks run on
 * main().
 */
class GetServerRxMgr(
    private val rxSchedulers: RxSchedulers = DefaultRxSchedulers()
) : ServerRxMgr() {

    /**
     * Evaluated on every access, so each use here, including retrofit.getRetrofit() in the error
     * handlers, calls SpoonRetrofitRx.builder() again.
     */
    private val retrofit: SpoonRetrofitRx
        get() = SpoonRetrofitRx.builder()

    /**
     * Resolved from SpoonApplication on first use, then reused for the user id and the login
     * checks below.
     */
    private val authManager: AuthManager by lazy { SpoonApplication.getAuthManager() }

    /**
     * 이번주 베스트 캐스트 불러오기
     * [nextProcess]
     *
     * @param nextPage
     * @param listener
     */
    private fun loadBestCast(
        nextPage: String?,
        listener: OnServerListener<JsonCastContainer>
    ) {
        // One container per call is captured by the chain below: the first map writes its next
        // link and the last map fills the cast type and items, so this same instance reaches
        // nextProcess.
        val container = JsonCastContainer()
        val disposable = retrofit
            .loadBestCast(nextPage)
            .map { nextContainer: Container<RespRankCast> ->
                // Next 정보를 전달
                container.next = nextContainer.next
                // Returning the response unchanged lets the next step turn each RespRankCast into
                // its CastItem through RespRankCast::cast, collected in order into one list.
                nextContainer
            }.flatMapSingle { nextContainer: Container<RespRankCast> ->
                Flowable
                    .fromIterable<RespRankCast>(nextContainer.items)
                    .map<CastItem>(RespRankCast::cast)
                    .toList()
            }.map { beanList: List<CastItem> ->
                container.cast = CastListType.WEEKLY_BEST
                // Weekly best results do not go through removeReportCast, so reported items are
                // not filtered out of this list.
                container.items = beanList
                container
            }.subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ respContainer: JsonCastContainer ->
                nextProcess(listener, respContainer)
            })
            { e: Throwable ->
                Log.e("[SPOON_SERVER]", "[spoon] loadBestCast - failed: ${e.toLogMessage()}", e)
                onErrorProcess(e, retrofit.getRetrofit())
                // The listener is still answered after onErrorProcess, with false and an empty
                // container, so a caller waiting on it gets a result on failure too.
                listener.onLoadContainer(
                    false,
                    JsonCastContainer()
                )
            }
        addTo(disposable)
    }

    /**
     * 일반적인 캐스트 리스트 불러오기<br></br>
     * 인기 / 최신 캐스트의 경우 사용 [loadSpoonCast]
     *
     * @param castType
     * @param listener
     */
    private fun loadCastItems(
        castType: CastListType,
        listener: OnServerListener<JsonCastContainer>
    ) {
        // castType.tag is the only request value; loadCastItems is reached only from
        // loadSpoonCastList, for TRENDING and LATEST.
        val disposable = retrofit
            .getCastList(castType.tag)
            .map { container: JsonCastContainer -> this.removeReportCast(container) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ respContainer: JsonCastContainer ->
                nextProcess(listener, respContainer)
            })
            { e: Throwable ->
                Log.e("[SPOON_SERVER]", "[spoon] loadCastItems - failed: ${e.toLogMessage()}", e)
                onErrorProcess(e, retrofit.getRetrofit())
                listener.onLoadContainer(
                    false,
                    JsonCastContainer()
                )
            }
        addTo(disposable)
    }

    /**
     * 리스트 타입에 따라 cast 리스트 불러오기<br></br>
     *
     * @param castType 리스트 타입
     * @param listener
     */
    private fun loadSpoonCastList(
        castType: CastListType,
        listener: OnServerListener<JsonCastContainer>
    ) {
        // 최신/인기 캐스트 (거의동일 캐스트 리스트 불러오기)
        // 팔로잉 / 내가 구독한 방송중인 캐스트
        // 내방송 , 다른 방송자 방송 ( 분류만다름 내용은 같음 )
        when (castType) {
            CastListType.TRENDING, CastListType.LATEST -> loadCastItems(castType, listener)
            // FOLLOWING is sent as type 1 and MY_LIVE_SUBSCRIBED as type 2, the two values
            // loadSubscribedCastItems documents.
            CastListType.FOLLOWING, CastListType.MY_LIVE_SUBSCRIBED ->
                loadSubscribedCastItems(
                    if (castType == CastListType.FOLLOWING) 1 else 2,
                    listener
                )

            // Both types request the casts of authManager.userId, and the type's nextPage decides
            // in loadUserCast between a first-page load and a next-link load.
            CastListType.MY_WROTE, CastListType.OTHER_USER_CAST ->
                loadUserCast(
                    authManager.userId,
                    castType.nextPage(),
                    listener
                )

            // The type's nextPage is passed to the best-cast request, and its next link is copied
            // into the returned container.
            CastListType.WEEKLY_BEST -> loadBestCast(
                castType.nextPage(),
                listener
            )

            // SAVED loads the storage list, which takes neither a type nor a page value.
            CastListType.SAVED -> loadStorageCast(listener)
            else -> {}
        }
    }

    /**
     * castNext 당겨오기
     *
     * @param next
     * @param listener
     */
    private fun loadSpoonCastNext(
        next: String?,
        listener: OnServerListener<JsonCastContainer>
    ) {
        if (next == null) {
            return
        }
        // Next pages go through the same report filter as first pages, so paged results are
        // filtered the same way.
        val disposable = retrofit
            .getCastListNext(next)
            .map { container: JsonCastContainer -> this.removeReportCast(container) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ respContainer: JsonCastContainer ->
                nextProcess(listener, respContainer)
            })
            { e: Throwable ->
                Log.e("[SPOON_SERVER]", "[spoon] loadSpoonCastNext - failed: ${e.toLogMessage()}", e)
                onErrorProcess(e, retrofit.getRetrofit())
                listener.onLoadContainer(
                    false,
                    JsonCastContainer()
                )
            }
        addTo(disposable)
    }

    /**
     * Storage 리스트 불러오기
     *
     * @param listener
     */
    private fun loadStorageCast(listener: OnServerListener<JsonCastContainer>) {
        // The storage request takes no argument; its result is filtered by removeReportCast like
        // the other lists.
        val disposable = retrofit
            .getStorageCastList()
            .map { container: JsonCastContainer -> this.removeReportCast(container) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ respContainer: JsonCastContainer ->
                nextProcess(listener, respContainer)
            })
            { e: Throwable ->
                Log.e("[SPOON_SERVER]", "[spoon] loadStorageCast - failed: ${e.toLogMessage()}", e)
                onErrorProcess(e, retrofit.getRetrofit())
                listener.onLoadContainer(
                    false,
                    JsonCastContainer()
                )
            }
        addTo(disposable)
    }

    /**
     * 내가 구독한 cast 리스트 / 방송중인 Cast 리스트 불러오기<br></br>
     *
     * @param type     cast type ( 1 : FOLLOWING, 2 : MY_LIVE_SUBSCRIBED)
     * @param listener
     */
    private fun loadSubscribedCastItems(
        type: Int,
        listener: OnServerListener<JsonCastContainer>
    ) {
        // type is forwarded unchanged; loadSpoonCastList only ever passes 1 or 2 here.
        val disposable = retrofit
            .getSubscribedCastList(type)
            .map { container: JsonCastContainer -> this.removeReportCast(container) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({ respContainer: JsonCastContainer ->
                nextProcess(listener, respContainer)
            })
            { e: Throwable ->
                Log.e("[SPOON_SERVER]", "[spoon] loadSubscribedCastItems - failed: ${e.toLogMessage()}", e)
                onErrorProcess(e, retrofit.getRetrofit())
                listener.onLoadContainer(
                    false,
                    JsonCastContainer()
                )
            }
        addTo(disposable)
    }

    /**
     * 유저 Cast 리스트 ( 내방송 타입에 따른 분류 )<br></br>
     *
     * @param userId   유저정보
     * @param nextPage
     * @param listener
     */
    private fun loadUserCast(
        userId: Int,
        nextPage: String?,
        listener: OnServerListener<JsonCastContainer>
    ) {
        // 유저아이디가 잘못된경우 처리
        if (userId == -1) {
            // A userId of -1 is treated as invalid and answered with a failure result without
            // making any request.
            listener.onLoadContainer(
                false,
                JsonCastContainer()
            )
            return
        }
        // isNullOrBlank treats null, "" and "  " alike as no next page, so each of them loads the
        // user's casts with 0 as the second argument; any other value goes to loadSpoonCastNext.
        if (nextPage.isNullOrBlank()) {
            // 처음 캐스트리스트 불러오기
            val disposable = retrofit
                .getUserCastList(userId, 0)
                .map { container: JsonCastContainer -> this.removeReportCast(container) }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({ respContainer: JsonCastContainer ->
                    nextProcess(listener, respContainer)
                })
                { e: Throwable ->
                    Log.e("[SPOON_SERVER]", "[spoon] loadUserCast - failed: ${e.toLogMessage()}", e)
                    onErrorProcess(e, retrofit.getRetrofit())
                    listener.onLoadContainer(
                        false,
                        JsonCastContainer()
                    )
                }
            addTo(disposable)
        } else {
            loadSpoonCastNext(nextPage, listener)
        }
    }

    /**
     * Drops items that isReport flags for the logged-in user's id, keeping the rest in their
     * original order, and returns the same container it was given. When no one is logged in, the
     * items are left as they are.
     */
    private fun removeReportCast(container: JsonCastContainer): JsonCastContainer {
        // Remove reported casts (user reported him/herself cast) item from list
        if (authManager.isLoggedIn) {
            val userId: Int = authManager.userId
            val orgItems: List<CastItem?> = container.items
            val filteredItems: MutableList<CastItem> = ArrayList()
            for (item: CastItem? in orgItems) {
                if (!item!!.isReport(userId)) {
                    filteredItems.add(item)
                }
            }
            // The container's items are replaced in place, so the caller's container and the
            // returned one are the same object.
            container.items = filteredItems
        }
        return container
    }

    /**
     * 서버 cast 리스트 불러오기<br></br>
     *
     * @param cast     CastListType (전체 리스트 타입)
     * @param listener
     */
    fun loadSpoonCast(cast: CastListType, listener: OnServerListener<JsonCastContainer>) {
        // isFull is checked before isNext, so a type that reports both gets the empty failure
        // result and no request is made.
        if (cast.isFull()) {
            listener.onLoadContainer(
                false,
                JsonCastContainer()
            )
        } else if (cast.isNext()) {
            // The type's own nextPage link is used in place of its first-page list request.
            loadSpoonCastNext(cast.nextPage(), listener)
        } else {
            loadSpoonCastList(cast, listener)
        }
    }
}
