package app.live.discovery

import android.util.Log
import app.api.LiveRepository
import app.error.mapping.toLogMessage
import co.elvovik.domain.models.LiveItem
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import rx.RxSchedulers

class DiscoveryLiveUsecase constructor(
    private val liveRepo: LiveRepository,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : LiveListSource{

    private var nextIndex: Int = 0

    private var isLoadingMore = false
    private val nullItem: LiveItem? = null

    // 다음 페이지
    private var nextPage: String? = null

    // 라이브 상태를 저장하기 위함
    private var liveStatus: String = "NONE"

    /**
     * The only subscriber is the one set up in init. An error in that pipeline ends it, and later
     * batches are no longer appended.
     */
    private val livePublishSubject =
        PublishSubject.create<Pair<List<LiveItem>, String>>()

    private val liveItems = ArrayList<LiveItem>()

    /**
     * 받은 라이브를 걸러서 쌓고 다음 페이지를 갱신한다.
     */
    init {
        // Sing and duplicate filtering runs on the emitting thread against the cache as it is at
        // that moment. observeOn keeps the append on the emitting thread, so liveItems has grown
        // by the time onNext returns. Duplicates inside one batch are kept; only lives already
        // cached are dropped.
        livePublishSubject
            .map {(lives, url) ->
                Pair(filterDuplicateLives(lives), url)
            }
            .observeOn(Schedulers.trampoline())
            .subscribe({ (lives, url) ->
                synchronized(liveItems) { liveItems.addAll(lives) }
                nextPage = if (!url.isNullOrBlank()) url else null
            }, {
                "[GetDiscoveryLiveUsecase] [livePublishSubject] Error occurred : ${it.toLogMessage()}".apply {
                    Log.e("[SPOON_DISCOVERY]", this, it)
                }
            }).addTo(disposable)
    }

    /**
     * 싱 카테고리 및 중복 라이브 제거
     */
    private fun filterDuplicateLives(lives : List<LiveItem>) : List<LiveItem> {
        return synchronized(liveItems) {
            lives.filterNot { it.isSing() || liveItems.contains(it) }
        }
    }

    /**
     * 라이브 리스트 생성
     */
    private fun generateLiveList3(totalLiveAmount: Int, realLiveAmount: Int): List<LiveItem?> {
        // 실제 사용 할 라이브 리스트들
        val lives = takeLives(realLiveAmount)

        // nullItem 과 라이브를 섞어 사용할 총 갯수
        val totalIndices = totalLiveAmount

        val livesList = 0.until(totalIndices).mapIndexed { index, _ ->
            when {
                (index % 10 == 0) -> lives[index / 10]
                else -> nullItem
            }
        }
        return livesList
    }

    /**
     * 다음 페이지 로딩
     * - 다음 페이지가 있으면 이어서 불러온다.
     * - 없으면 RECOMMEND -> RANKING -> NONE 순으로 상태를 넘긴다.
     */
    private fun loadNextByStatus() {

        // This also stops the status from advancing while a request is in flight and nextPage is
        // still unset.
        if (isLoadingMore) {
            return
        }

        // 다음페이지 로드할 수 없을 때
        if (nextPage.isNullOrBlank()) {

            // The status only moves forward: RECOMMEND fetches the first ranking page, RANKING
            // becomes NONE, and NONE stays idle. While nextPage exists, paging continues on the
            // current source instead.
            when(liveStatus) {
                "RECOMMEND" -> {
                    liveStatus = "RANKING"
                    loadRealTimeRanking()
                }
                "RANKING" -> {
                    liveStatus = "NONE"
                    "[GetDiscoveryLiveUsecase] [getLivesMore] Current live status is $liveStatus and nextPage is blank."
                }
                "NONE" -> "[GetDiscoveryLiveUsecase] [getLivesMore] Current live status is $liveStatus and nextPage is blank."
            }
        } else {
            loadMore()
        }
    }

    /**
     * 추천 라이브 더 가져오기
     */
    private fun loadMore() {

        nextPage?.let { nextPageLink ->
            if (isLoadingMore) {
                return
            }
            liveRepo.getLiveListPage(nextPageLink)
                .subscribeOn(rxSchedulers.io())
                .doOnSubscribe {
                    this.isLoadingMore = true
                }
                .doFinally {
                    this.isLoadingMore = false
                }
                .subscribe({ response ->
                    livePublishSubject.onNext(response)
                }, {
                    "[GetDiscoveryLiveUsecase] [getLivesMore] Error occurred : ${it.toLogMessage()}".apply {
                        Log.e("[SPOON_SERVER]", this, it)
                    }
                })
                .addTo(disposable)
        }
    }

    /**
     * 실시간 랭킹 라이브 로딩
     */
    private fun loadRealTimeRanking() {

        if (isLoadingMore) {
            return
        }

        liveRepo.getRealTimeRankingWithNext()
            .subscribeOn(rxSchedulers.io())
            .doOnSubscribe {
                this.isLoadingMore = true
            }
            .doFinally {
                this.isLoadingMore = false
            }
            .subscribe({ response ->
                livePublishSubject.onNext(response)
            }, {
                "[GetDiscoveryLiveUsecase] [getRankingLives] Error occurred : ${it.toLogMessage()}".apply {
                    Log.e("[SPOON_SERVER]", this, it)
                }
            }).addTo(disposable)
    }

    /**
     * 추천 라이브를 가져와서 부족하면 랭킹 라이브를 가져온다.
     */
    override fun getDiscoveryLives(gender: Int?, category: String?): Single<List<LiveItem?>> {
        // A null gender is sent as 2.
        val genderValue = gender ?: 2
        return liveRepo.getPropsWithNext(false, genderValue,category)
            .flatMap {(lives, url) ->
                liveStatus = "RECOMMEND"

                // Each call resets the status to RECOMMEND and appends to the cache rather than
                // replacing it.
                livePublishSubject.onNext(Pair(lives, url))

                // 추천받은 리스트가 충분하지 않다면 실시간 랭킹 API를 호출한다.
                if (lives.size < 18) {
                    // Fewer than 18 recommended lives fetches the ranking page at once, and the
                    // status becomes RANKING.
                    return@flatMap liveRepo.getRealTimeRankingWithNext()
                        .map { (lives, url) ->
                            Pair(filterDuplicateLives(lives), url)
                        }
                        .flatMap {(lives, url) ->
                            liveStatus = "RANKING"

                            livePublishSubject.onNext(Pair(lives, url))

                            // 랭킹 리스트가 비었다면 emptyList로 처리
                            if (lives.isEmpty()) {
                                // Only the filtered ranking batch is checked, so an empty one
                                // gives an empty list even if recommended lives were cached.
                                return@flatMap Single.just<List<LiveItem?>>(emptyList())
                            }
                            return@flatMap Single.just(generateLiveList3(180, 18))
                        }
                }
                // (180, 18) needs 18 lives; with fewer cached, takeLives repeats them by wrapping.
                return@flatMap Single.just(generateLiveList3(180, 18))
            }
    }

    override fun getTempLives(): Single<List<LiveItem?>> {
        return Single.just(generateLiveList3(6 * 10, 6))
    }

    override fun getFirstLive(): Single<LiveItem?> {
        return Single.just(
            generateLiveList3(
                1,
                1
            ).first()
        )
    }

    /**
     * The cursor rules match the legacy source: prefetch when fewer than 18 would remain, wrap to
     * 0, and an empty cache throws at liveItems[0].
     */
    private fun takeLives(amount: Int): List<LiveItem> {
        // 남은 라이브가 부족하면 상태에 따라 다음 라이브를 미리 불러온다.
        if (synchronized(liveItems) { liveItems.size - nextIndex } - amount < 18) {
            loadNextByStatus()
        }

        val result = mutableListOf<LiveItem>()
        synchronized(liveItems) {
            for (i in 0 until amount) {
                if (nextIndex >= liveItems.size) {
                    nextIndex = 0
                }
                result.add(liveItems[nextIndex++])
            }
        }
        return result
    }

    /**
     * Disposing also ends the subject subscription from init, so any later batches are dropped.
     */
    override fun destroy() {
        disposable.dispose()
    }
}
