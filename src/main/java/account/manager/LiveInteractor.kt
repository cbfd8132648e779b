package account.manager

import app.api.LiveRepository
import app.error.mapping.code
import logging.LogParamsBuilder
import app.util.AppLogTracker
import util.toAuthToken
import co.elvovik.chat.ChatManager
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.http.ReqUniqueId
import co.elvovik.core.model.http.ReqUpdatedLive
import co.elvovik.core.model.http.RespLiveToken
import co.elvovik.core.model.live.LiveCheck
import co.elvovik.core.model.live.LiveOptimizeSettings
import co.elvovik.data.sources.remote.api.models.SpoonResp
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveStarter
import co.elvovik.login.LoginManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.rxkotlin.Singles

/**
 * Wraps the live repository, adding session, channel and logging context, and keeps state,
 * settings and recommendation rules in one place.
 */
class LiveInteractor(
    private val authManager: AuthManager,
    private val liveRepo: LiveRepository,
    private val sLogTracker: AppLogTracker,
    private val chatMgr: ChatManager
) {
    /**
     * 요청된 라이브 진입 토큰을 반환합니다.
     *
     * @param liveId 토큰을 요청할 라이브 ID.
     * @return 라이브 진입 토큰을 포함한 응답을 담은 Single.
     */
    fun requestLiveToken(token: String, liveId: Int): Single<SpoonResp<RespLiveToken>> {
        // The session key goes in the request body, alongside the token passed in.
        return liveRepo.getLiveToken(token, liveId, ReqUniqueId(authManager.getDeviceUuid()))
    }

    /**
     * 키에 해당하는 정수 값을 저장합니다.
     */
    fun updateLiveState(key: String, value: Int) {
        liveRepo.updateLiveState(key, value)
    }

    /**
     * 키에 해당하는 불리언 값을 저장합니다.
     */
    fun updateLiveStateFlag(key: String, value: Boolean) {
        liveRepo.updateLiveStateFlag(key, value)
    }

    /**
     * 저장된 라이브 상태를 초기화합니다.
     */
    fun clearLiveCache() {
        liveRepo.resetLiveState()
    }

    /**
     * 저장소에 설정된 상태 값을 반환합니다.
     */
    fun isOptimizeEnabled(): Boolean {
        return liveRepo.isLiveEnabled()
    }

    /**
     * 저장소에 상태 값을 설정합니다.
     *
     * @param value 설정할 값.
     */
    fun setOptimizeMode(value: Boolean) {
        liveRepo.setAdultMode(value)
    }

    /**
     * 라이브 정보를 업데이트하고 결과를 반환합니다.
     *
     * @param liveId 업데이트할 라이브 ID.
     * @param updatedLive 업데이트에 사용할 데이터.
     * @param data 업데이트에 대한 추가 설명.
     * @return 업데이트된 라이브 정보를 담은 Single.
     */
    fun updateLive(liveId: Int, updatedLive: ReqUpdatedLive, data: String): Single<LiveItem> {
        // With no channel key, an empty string is sent rather than null.
        return liveRepo.update(chatMgr.getChannelKey()?.toAuthToken().orEmpty(), liveId, updatedLive)
            .doOnSuccess { logUpdateSuccess(liveId, data) }
            .doOnError { logUpdateFailure(liveId, data, updatedLive, it) }
    }

    /**
     * 특정 라이브가 유효한지 확인하고 라이브 상태를 반환합니다.
     *
     * @param liveId 확인할 라이브 ID.
     * @return 라이브 상태 정보를 포함한 Single.
     */
    fun checkLive(liveId: Int): Single<LiveCheck> {
        return liveRepo.checkLive(liveId)
    }

    /**
     * 라이브 스트리밍을 종료하고 관련 로그를 기록합니다.
     *
     * @param liveId 종료할 라이브 ID.
     * @param screen 로그에 기록할 화면 이름.
     * @return 작업 완료 상태를 나타내는 Completable.
     */
    fun closeLive(liveId: Int, screen: String): Completable {
        // Live state is cleared only on successful completion; errors are logged and still reach
        // the subscriber.
        return liveRepo.close(liveId)
            .doOnComplete { resetLiveState() }
            .doOnError { logCloseError(liveId, screen, it) }
    }

    /**
     * 초대된 팬 리스트를 가져옵니다.
     *
     * @param liveId 초대 팬 리스트를 가져올 라이브 ID.
     * @return 정렬된 초대 팬 리스트를 포함한 Single.
     */
    fun getInvitedFans(liveId: Int): Single<List<Author>> {
        // All invite pages are gathered first, and then the whole list is sorted once.
        return liveRepo.getInvitesWithNext(liveId)
            .flatMap(::onInvitesLoaded)
            .map(::sortByNickname)
    }

    /**
     * 실시간 랭킹에서 상위 라이브를 가져옵니다.
     *
     * @return 상위 라이브 정보를 포함한 Single.
     */
    fun getTopRealTimeLive(): Single<LiveItem> {
        // An empty ranking makes first() throw, so the Single errors instead of emitting.
        return liveRepo.getRealTimeRanking(0).map(::firstItem)
    }

    /**
     * 라이브 진입 설정값을 가져옵니다. 실패하면 기본값을 반환합니다.
     *
     * @return 라이브 진입 설정 값이 담긴 Single.
     */
    fun getOptimizeSettings(): Single<LiveOptimizeSettings> {
        // Any error becomes a default-constructed settings object, so this Single never errors.
        return liveRepo.getOptimizeSettings().onErrorReturnItem(LiveOptimizeSettings())
    }

    /**
     * "Choice" 라이브 중 하나를 무작위로 가져옵니다.
     *
     * @return 무작위 "Choice" 라이브 정보를 포함한 Single.
     */
    fun getRandomChoiceLive(): Single<LiveItem> {
        // An empty tier list makes random() throw, which errors the Single.
        return liveRepo.getTier("Choice,Orange_Choice").map(::pickRandomLive)
    }

    /**
     * 추천 라이브 리스트를 가져옵니다.
     *
     * @return 추천된 라이브 리스트를 포함한 Single.
     */
    fun getRecommendedLives(): Single<List<LiveItem>> {
        // These two requests are built before the branch because both branches zip them.
        val newDjSingle = liveRepo.getNewDj()
        val popularSingle = liveRepo.getProps(false, 10)
        return if (authManager.isLoggedIn()) {
            val recommendedSingle = liveRepo.getRecommend(11, LoginManager.isAdultAuthorized())
            val followSingle = liveRepo.getFollowedLives()
            // If any of the four requests fails, the zip fails as a whole. The first non-empty
            // list wins, in this order: recommended, follow, popular, newDj.
            Singles.zip(recommendedSingle, newDjSingle, popularSingle, followSingle) { recommended, newDj, popular, follow ->
                when {
                    recommended.isNotEmpty() -> recommended
                    follow.isNotEmpty() -> follow
                    popular.isNotEmpty() -> popular
                    newDj.isNotEmpty() -> newDj
                    else -> emptyList<LiveItem>()
                }
            }
        } else {
            // A logged-out user gets popular first, then newDj, each capped at 4 items; logged-in
            // results are not capped.
            Singles.zip(newDjSingle, popularSingle) { newDj, popular ->
                if (popular.isNotEmpty()) {
                    popular.recommendCount()
                } else if (newDj.isNotEmpty()) {
                    newDj.recommendCount()
                } else {
                    emptyList()
                }
            }
        }
    }

    /**
     * 라이브 업데이트 성공 로그를 기록합니다.
     */
    private fun logUpdateSuccess(liveId: Int, detail: String) {
        sLogTracker.logEvent(
            LogEvent.LIVE_UPDATE,
            LogParamsBuilder()
                .put("type", "success")
                .putInt("live_id", liveId)
                .put("data", detail)
        )
    }

    /**
     * 라이브 업데이트 실패 로그를 기록합니다.
     */
    private fun logUpdateFailure(liveId: Int, detail: String, updateLive: ReqUpdatedLive, throwable: Throwable) {
        sLogTracker.logFailure(
            LogEvent.LIVE_UPDATE,
            "failed",
            throwable,
            "liveId: $liveId, detail: $detail, updateLive: $updateLive"
        )
    }

    /**
     * 라이브 초대 팬 리스트를 로드합니다.
     */
    private fun loadFansPage(allFans: MutableList<Author>, nextUrl: String?): Single<List<Author>> {
        // A null or empty next URL ends paging and emits everything collected so far.
        if (nextUrl.isNullOrEmpty()) return Single.just(allFans)
        return liveRepo.getAuthors(nextUrl)
            .onErrorReturn { emptyFansPage(it) }
            .flatMap { appendFansPage(allFans, it) }
    }

    /**
     * 초대 팬 리스트의 페이지를 로드 완료 후 처리합니다.
     */
    private fun onInvitesLoaded(pair: Pair<List<Author>, String>): SingleSource<List<Author>> {
        val (fans, nextUrl) = pair
        // The list is copied so later pages are appended to this copy, not to the list the
        // repository returned.
        return loadFansPage(fans.toMutableList(), nextUrl)
    }

    /**
     * 초대 팬 리스트를 닉네임 기준으로 정렬합니다.
     */
    private fun sortByNickname(fans: List<Author>): List<Author> {
        // sortedWith is stable, so fans with equal nicknames keep their page order.
        return fans.sortedWith { a, b -> compareValues(a.nickname, b.nickname) }
    }

    /**
     * 빈 페이지 리스트를 반환합니다.
     */
    private fun emptyFansPage(throwable: Throwable): Pair<List<Author>, String> {
        return emptyList<Author>() to ""
    }

    /**
     * 초대 팬 리스트에 새로운 페이지를 추가하고 로드합니다.
     */
    private fun appendFansPage(allFans: MutableList<Author>, pair: Pair<List<Author>, String>): Single<List<Author>> {
        val (fans, newNextUrl) = pair
        // Pages are appended in load order; the recursion continues until a page has no next URL.
        allFans.addAll(fans)
        return loadFansPage(allFans, newNextUrl)
    }

    /**
     * 첫 번째 아이템을 반환합니다.
     */
    private fun firstItem(it: List<LiveItem>): LiveItem = it.first()

    /**
     * 라이브 상태를 초기화합니다.
     */
    private fun resetLiveState() {
        LiveStarter.clearLiveState()
    }

    /**
     * "Choice" 라이브 리스트에서 무작위 라이브를 선택합니다.
     */
    private fun pickRandomLive(items: List<LiveItem>) = items.random()

    /**
     * 추천 라이브 리스트를 최대 개수로 제한합니다.
     */
    private fun List<LiveItem>.recommendCount(): List<LiveItem> = take(4)

    /**
     * 라이브 종료 에러 로그를 기록합니다.
     */
    private fun logCloseError(liveId: Int, screenName: String, throwable: Throwable) {
        sLogTracker.logEvent(
            LogEvent.LIVE_CLOSE_ERROR,
            LogParamsBuilder().putInt("live_id", liveId).putInt("error_code", throwable.code)
                .put("error_description", throwable.message).put("screen_name", screenName)
        )
    }
}
