/*
 * Implements the cast data source by forwarding each call to one of two services taken from the
 * injected server config: the main API, or the profile service for recommendation lists. Suspend
 * methods run their request through safeApiCall on the injected IO dispatcher and return a
 * ResultWrapper, reducing the reply to one item, a list, or a list with a nullable next cursor.
 * RxJava methods return Single or Completable, and most of them turn any error into an empty list
 * with an empty cursor. getCast, likeCast, getStorages and pinCast have no such fallback, so their
 * errors reach the subscriber. The only state held is the two constructor dependencies.
 */
package app.repository

import app.api.CastRepository as CastDataSource
import app.api.ServerConfig2
import app.api.applyRecommendModel
import app.network.firstResult
import app.network.results
import app.network.resultsWithNext
import app.network.safeApiCall
import app.util.unwrapList
import app.util.unwrapListWithCursor
import app.util.unwrapListWithCursorAndTitle
import app.util.unwrapResponse
import co.elvovik.cast.model.CastKeyword
import co.elvovik.core.model.cast.AddCast
import co.elvovik.core.model.cast.CastDesc
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.http.ReqSaveCastStorage
import co.elvovik.core.model.http.RespCastKeyword
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.RespRankCast
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The IO dispatcher is passed to every safeApiCall, so suspend callers may call these methods from
 * any dispatcher.
 */
class CastRepository(
    private val spoonServerRepo: ServerConfig2,
    private val ioDispatcher: CoroutineDispatcher
) :
    CastDataSource {

    /**
     * A custom getter runs on each access, so every call reads spoonApiService from the config
     * again instead of keeping the service from construction.
     */
    private val spoonApi get() = spoonServerRepo.spoonApiService
    /**
     * getProfile() is likewise called anew for each recommendation request, so the service is
     * never cached here.
     */
    private val recommendApi get() = spoonServerRepo.getProfile()

    override fun getCast(castId: Int): Single<CastItem> =
        spoonApi.getCast(castId).unwrapResponse()

    /**
     * firstResult reduces the response to a single CastStorage inside the ResultWrapper.
     */
    override suspend fun fetchStorage(storageId: Int): ResultWrapper<CastStorage> =
        safeApiCall(ioDispatcher) { spoonApi.getStorage(storageId).firstResult() }

    /**
     * resultsWithNext pairs the returned casts with a nullable cursor string that can be passed to
     * fetchCastPage.
     */
    override suspend fun getStorageCasts(storageId: Int): ResultWrapper<Pair<List<CastItem>, String?>> =
        safeApiCall(ioDispatcher) { spoonApi.getStorageCasts(storageId).resultsWithNext() }

    override suspend fun getCastStorages(storageId: Int): ResultWrapper<List<CastStorage>> =
        safeApiCall(ioDispatcher) { spoonApi.getStorages(storageId).results() }

    override suspend fun getCastStorage(storageId: Int): ResultWrapper<CastStorage> =
        safeApiCall(ioDispatcher) { spoonApi.likeStorage(storageId).firstResult() }

    override suspend fun getCastDescription(castId: Int): ResultWrapper<CastDesc> =
        safeApiCall(ioDispatcher) { spoonApi.getCastDescription(castId).firstResult() }

    override suspend fun getLatestCast(castId: Int): ResultWrapper<CastItem> =
        safeApiCall(ioDispatcher) { spoonApi.getSignatureCasts(castId).firstResult() }

    override suspend fun addCastToStorage(castId: Int, add: AddCast): ResultWrapper<Unit> =
        safeApiCall(ioDispatcher) { spoonApi.addCastToStorage(castId, add) }

    /**
     * Returns the Completable as the API gives it, with no error handling.
     */
    override fun pinCast(castId: Int): Completable = spoonApi.deleteCast(castId)

    override suspend fun restoreCast(castId: Int): ResultWrapper<Unit> =
        safeApiCall(ioDispatcher) { spoonApi.setCastSignature(castId) }

    override suspend fun deleteCast(castId: Int): ResultWrapper<Unit> =
        safeApiCall(ioDispatcher) { spoonApi.deleteCastSignature(castId) }

    override fun getStorages(): Single<List<CastStorage>> =
        spoonApi.getPopularStorageList().unwrapList()

    /**
     * All three filters go to the server unchanged; any sorting or filtering happens there.
     */
    override suspend fun getUserCastsSorted(
        userId: Int,
        sortType: Int,
        filterType: Int
    ): ResultWrapper<Pair<List<CastItem>, String?>> =
        safeApiCall(ioDispatcher) {
            spoonApi.getUserCasts(userId, sortType, filterType).resultsWithNext()
        }

    /**
     * onErrorReturn makes a failed request look the same as an empty bundle list, so callers
     * cannot tell the two apart.
     */
    override fun getStorageList(): Single<List<CastStorage>> =
        spoonApi.getBundleStorage()
            .unwrapList()
            .onErrorReturn { emptyList() }

    override suspend fun fetchCastPage(next: String): ResultWrapper<Pair<List<CastItem>, String?>> =
        safeApiCall(ioDispatcher) { spoonApi.getCastsNext(next).resultsWithNext() }

    override suspend fun fetchCast(id: Int): ResultWrapper<CastItem> =
        safeApiCall(ioDispatcher) { spoonApi.likeCastSuspend(id).firstResult() }

    override suspend fun fetchAllCasts(): ResultWrapper<Pair<List<CastItem>, String?>> =
        safeApiCall(ioDispatcher) { spoonApi.getSubscribedCasts().resultsWithNext() }

    /**
     * On failure the cursor is the empty string, not null as in the suspend page methods, so an
     * empty cursor has to be handled as a possible end of paging.
     */
    override fun getCastsForType(type: Int): Single<Pair<List<CastItem>, String>> =
        spoonApi.getCastCuration(type).unwrapListWithCursor()
            .onErrorReturn { emptyList<CastItem>() to "" }

    override fun getCastPage(next: String): Single<Pair<List<CastItem>, String>> =
        spoonApi.getCastsPageNext(next).unwrapListWithCursor()
            .onErrorReturn { emptyList<CastItem>() to "" }

    /**
     * Page size is fixed at 20 through named arguments, and the keyword argument is left at its
     * default.
     */
    override fun getCastsByType(type: Int): Single<Pair<List<CastItem>, String>> =
        spoonApi.getCastByCategory(count = 20, type = type)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<CastItem>() to "" }

    override fun getAllCasts(): Single<Pair<List<CastItem>, String>> =
        spoonApi.getHomeHashtagCasts().unwrapListWithCursor()
            .onErrorReturn { emptyList<CastItem>() to "" }

    override fun getHotCasts(): Single<Pair<List<CastItem>, String>> =
        spoonApi.getRecentCasts(20).unwrapListWithCursor()
            .onErrorReturn { emptyList<CastItem>() to "" }

    /**
     * Unlike the other lists this one holds RespRankCast items, and getRankCasts continues it from
     * the returned cursor.
     */
    override fun getRankList(): Single<Pair<List<RespRankCast>, String>> =
        spoonApi.getRankCasts(20).unwrapListWithCursor()
            .onErrorReturn { emptyList<RespRankCast>() to "" }

    override fun getRankCasts(next: String): Single<Pair<List<RespRankCast>, String>> =
        spoonApi.getRankCastsNext(next).unwrapListWithCursor()
            .onErrorReturn { emptyList<RespRankCast>() to "" }

    /**
     * Title, type and the cast ids are packed into one ReqSaveCastStorage body, and the updated
     * storage is read back from the first result.
     */
    override suspend fun updateCastStorage(
        storageId: Int,
        title: String,
        type: Int,
        ids: List<Int>
    ): ResultWrapper<CastStorage> =
        safeApiCall(ioDispatcher) {
            spoonApi.updateStorage(storageId, ReqSaveCastStorage(title, type, ids)).firstResult()
        }

    override fun getKeywords(type: Int): Single<List<RespCastKeyword>> =
        spoonApi.getCastCategories(type).unwrapList()
            .onErrorReturn { emptyList<RespCastKeyword>() }

    override fun getUserCasts(userId: Int, type: Int?): Single<Pair<List<CastItem>, String>> =
        spoonApi.getLikedCasts(userId, type).unwrapListWithCursor()
            .onErrorReturn { emptyList<CastItem>() to "" }

    /**
     * Every argument except userId is fixed, so each caller gets the same query for a given user.
     */
    override fun getUserHashtags(userId: Int): Single<List<Hashtag>> =
        spoonApi.getFollowingHashtags(userId, "cast", 10, order = "content_count", minQuantity = 5)
            .unwrapList()
            .onErrorReturn { emptyList() }

    override fun getCastsByCategory(type: Int): Single<Pair<List<CastItem>, String>> =
        spoonApi.getFeaturedCasts(20, type)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<CastItem>() to "" }

    /**
     * The Triple adds a third value beside the list and cursor, and a failure sets it to the empty
     * string as well.
     */
    override fun getRankingCasts(): Single<Triple<List<CastItem>, String, String?>> =
        spoonApi.getHomeHashtagCasts().unwrapListWithCursorAndTitle()
            .onErrorReturn { Triple(emptyList(), "", "") }

    /**
     * map runs before onErrorReturn, so an exception thrown by applyRecommendModel also ends as an
     * empty page. For example, modelId 3 tags every cast in the page with model 3 and keeps the
     * cursor as it is.
     */
    override fun getModelCasts(modelId: Int) =
        recommendApi.getCasts(modelId, pageSize = 20).unwrapListWithCursor()
            .map { (list, next) -> list.applyRecommendModel(modelId) to next }
            .onErrorReturn { emptyList<CastItem>() to "" }

    /**
     * Same pipeline as getModelCasts, but it calls getCastProps on the profile service.
     */
    override fun getModelCastList(modelId: Int) =
        recommendApi.getCastProps(modelId, pageSize = 20).unwrapListWithCursor()
            .map { (list, next) -> list.applyRecommendModel(modelId) to next }
            .onErrorReturn { emptyList<CastItem>() to "" }

    /**
     * The keyword code is sent only when CastKeyword.hasCode(keyword) is true. Otherwise null is
     * passed, so the request filters by type alone with a page size of 20.
     */
    override fun searchCasts(
        keyword: CastKeyword,
        type: Int
    ): Single<Pair<List<CastItem>, String>> =
        spoonApi.getCastByCategory(if (CastKeyword.hasCode(keyword)) keyword.code else null, 20, type)
            .unwrapListWithCursor()
            .onErrorReturn { emptyList<CastItem>() to "" }

    override fun getRecentCasts(): Single<Pair<List<CastItem>, String>> =
        spoonApi.getCastsFollowing().unwrapListWithCursor()
            .onErrorReturn { emptyList<CastItem>() to "" }

    override fun getCastList(): Single<List<CastItem>> =
        spoonApi.getPopularCast().unwrapList()
            .onErrorReturn { emptyList<CastItem>() }

    /**
     * Like getCast, this unwraps the response and lets errors propagate to the subscriber.
     */
    override fun likeCast(castId: Int): Single<CastItem> =
        spoonApi.likeCast(castId).unwrapResponse()

    companion object
}
