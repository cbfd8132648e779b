/*
 * Serves discovery live lists from an in-memory cache of lives, with sing lives filtered out.
 * getDiscoveryLives fetches the first page with a region flag, appends it to liveItems and stores
 * the next-page url. generateLiveList2 then draws lives round-robin through takeLivesFromCache and
 * places them one per ten slots, with nulls in between. When the unread part of the cache runs
 * low, loadMoreLegacy appends the next page in the background, and isLoadingMore skips a new
 * request while one is in flight. destroy disposes every subscription added to the shared
 * CompositeDisposable.
 */
package app.live.discovery

import android.util.Log
import account.manager.AuthManager
import app.api.LiveRepository
import app.local.CountryManager
import app.local.Region
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveConfig as LiveSettings
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers

class LegacyDiscoveryLiveUsecase constructor(
    private val liveRepo: LiveRepository,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
    private val authManager: AuthManager,
    private val local: CountryManager
) : LiveListSource {
    /**
     * Read position in liveItems; it wraps to 0 once it passes the end, so cached lives repeat.
     */
    private var nextIndex: Int = 0

    // 다음 페이지
    private var nextPage: String? = null

    private val nullItem: LiveItem? = null
    @Volatile
    private var isLoadingMore = false
    /**
     * The renamed JVM getter keeps the property's generated getter from clashing with the
     * getLiveManager() function below.
     */
    @get:JvmName("liveManagerLazy")
    private val liveManager by lazy { LiveSettings.getInstance() }

    private val liveItems = ArrayList<LiveItem>()

    /**
     * 싱 카테고리 제거
     */
    private fun removeSingLives(lives: List<LiveItem>): List<LiveItem> {
        return lives
            .filter { !it.isSing() }
    }

    /**
     * 라이브 리스트 생성
     */
    private fun generateLiveList2(totalLiveAmount: Int, realLiveAmount: Int): List<LiveItem?> {
        // 실제 사용 할 라이브 리스트들
        val lives = takeLivesFromCache(realLiveAmount)

        // nullItem 과 라이브를 섞어 사용할 총 갯수
        val totalIndices = totalLiveAmount

        // Slots 0, 10, 20 and so on get lives[index / 10]. For 180 slots and 18 lives that uses
        // indices 0 to 17, so realLiveAmount must be at least totalLiveAmount / 10 rounded up.
        val livesList = 0.until(totalIndices).mapIndexed { index, _ ->
            when {
                (index % 10 == 0) -> lives[index / 10]
                else -> nullItem
            }
        }
        return livesList
    }

    private fun getDiscoveryRegionFlag(): Int {
        // The flag is 1 for the USA region or for an adult user with isShowAdult set, otherwise 0.
        return if (local.country == Region.USA ||
            (authManager.isAdult() && getLiveManager().isShowAdult)
        ) 1 else 0
    }

    /**
     * 라이브 리스트 가져오기
     */
    private fun loadMoreLegacy() {
        // With no next url nothing is requested, so the cache stops growing.
        nextPage?.let { nextPageLink ->
            if (isLoadingMore) {
                return
            }
            liveRepo.getLiveListNext(nextPageLink)
                .map { Pair(removeSingLives(it.first), it.second) }
                .subscribeOn(rxSchedulers.io())
                .doOnSubscribe {
                    isLoadingMore = true
                }
                .doFinally {
                    isLoadingMore = false
                }
                .subscribe({ (lives, nextPage) ->
                    synchronized(liveItems) { liveItems.addAll(lives) }
                    // An empty or null next url is stored as null, which ends further page loads.
                    this.nextPage = if (!nextPage.isNullOrEmpty()) nextPage else null
                }, {
                    Log.e("[SPOON_SERVER]", "[GetDiscoveryLiveUsecase] [getDiscoveryLivesMore] Error Occurred : ${it.message}", it)
                }).addTo(disposable)
        }
    }

    private fun getLiveManager(): LiveSettings {
        return liveManager
    }

    override fun getDiscoveryLives(gender: Int?, category: String?): Single<List<LiveItem?>> {
        return liveRepo.getDiscoveryWithNext(getDiscoveryRegionFlag())
            .map { (lives, nextPage) ->
                // 싱 카테고리 제거하고 넘긴다.
                Pair(removeSingLives(lives), nextPage)
            }.map { (list, nextUrl) ->
                synchronized(liveItems) { liveItems.addAll(list) }
                // Same rule as loadMoreLegacy: an empty url clears nextPage.
                this.nextPage = if (nextUrl.isNotEmpty()) nextUrl else null

                // 라이브 리스트를 생성 및 반환한다.
                generateLiveList2(180, 18)
            }
    }

    override fun getTempLives(): Single<List<LiveItem?>> {
        return Single.just(generateLiveList2(6 * 10, 6))
    }

    override fun getFirstLive(): Single<LiveItem?> {
        return Single.just(
            generateLiveList2(
                1,
                1
            ).first()
        )
    }

    /**
     * Example: with 30 cached, nextIndex 0 and amount 18, 12 lives stay unread, which is below 18,
     * so the next page is requested. That load is asynchronous, so this call still reads only
     * lives already cached.
     */
    private fun takeLivesFromCache(amount: Int): List<LiveItem> {
        // 남은 라이브가 부족하면 다음 페이지를 미리 불러온다.
        if ((liveItems.size - nextIndex) - amount < 18) {
            loadMoreLegacy()
        }

        val result = mutableListOf<LiveItem>()
        synchronized(liveItems) {
            for (i in 0 until amount) {
                // On an empty cache the reset still reads liveItems[0], which throws
                // IndexOutOfBoundsException.
                if (nextIndex >= liveItems.size) {
                    nextIndex = 0
                }
                result.add(liveItems[nextIndex++])
            }
        }
        return result
    }

    override fun destroy() {
        disposable.dispose()
    }
}
