/*
 * Declares the cast contract: lists of casts by kind, user, model, category and hashtag, plus
 * single casts, storages, likes, pins and search. Rx methods pair each list with a non-null
 * String, while the suspend ones returning ResultWrapper make that String nullable, so code moving
 * between the two styles must handle a missing value. getCastPage and fetchCastPage take such a
 * String as next.
 */
package app.api

import co.elvovik.cast.model.CastKeyword
import co.elvovik.core.model.cast.AddCast
import co.elvovik.core.model.cast.CastDesc
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.http.RespCastKeyword
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.RespRankCast
import io.reactivex.Completable
import io.reactivex.Single

interface CastRepository {
    fun getRecentCasts(): Single<Pair<List<CastItem>, String>>
    fun getHotCasts(): Single<Pair<List<CastItem>, String>>
    fun getCastsForType(type: Int): Single<Pair<List<CastItem>, String>>

    /**
     * 특정 타입의 캐스트 목록 조회
     */
    fun getCastsByType(type: Int): Single<Pair<List<CastItem>, String>>
    fun getAllCasts(): Single<Pair<List<CastItem>, String>>
    /**
     * Unlike the other list calls this returns a Triple, whose third String may be null.
     */
    fun getRankingCasts(): Single<Triple<List<CastItem>, String, String?>>
    fun getRankCasts(next: String): Single<Pair<List<RespRankCast>, String>>
    fun getRankList(): Single<Pair<List<RespRankCast>, String>>
    fun likeCast(castId: Int): Single<CastItem>
    /**
     * 특정 캐스트 조회
     */
    fun getCast(castId: Int): Single<CastItem>
    fun getStorages(): Single<List<CastStorage>>
    fun getStorageList(): Single<List<CastStorage>>
    suspend fun getCastStorage(storageId: Int): ResultWrapper<CastStorage>
    suspend fun getCastStorages(storageId: Int): ResultWrapper<List<CastStorage>>
    /**
     * type is nullable here, while getUserCastsSorted requires it along with sort.
     */
    fun getUserCasts(userId: Int, type: Int?): Single<Pair<List<CastItem>, String>>
    fun getCastsByCategory(type: Int): Single<Pair<List<CastItem>, String>>
    suspend fun getUserCastsSorted(userId: Int, type: Int, sort: Int): ResultWrapper<Pair<List<CastItem>, String?>>
    suspend fun getLatestCast(userId: Int): ResultWrapper<CastItem>
    suspend fun getCastDescription(id: Int): ResultWrapper<CastDesc>
    fun getUserHashtags(userId: Int): Single<List<Hashtag>>
    fun getModelCasts(modelId: Int): Single<Pair<List<CastItem>, String>>
    fun getModelCastList(modelId: Int): Single<Pair<List<CastItem>, String>>
    /**
     * Takes the same input as getCastPage, but is suspend, is wrapped in ResultWrapper and has a
     * nullable String in the result.
     */
    suspend fun fetchCastPage(next: String): ResultWrapper<Pair<List<CastItem>, String?>>
    fun getCastPage(next: String): Single<Pair<List<CastItem>, String>>
    suspend fun fetchCast(castId: Int): ResultWrapper<CastItem>
    suspend fun fetchStorage(storageId: Int): ResultWrapper<CastStorage>
    suspend fun fetchAllCasts(): ResultWrapper<Pair<List<CastItem>, String?>>
    /**
     * Takes an AddCast object, whereas updateCastStorage takes the storage's casts as a list of
     * Ints together with title and status.
     */
    suspend fun addCastToStorage(storageId: Int, cast: AddCast): ResultWrapper<Unit>
    suspend fun updateCastStorage(
        storageId: Int,
        title: String,
        status: Int,
        castList: List<Int>
    ): ResultWrapper<CastStorage>

    suspend fun restoreCast(castId: Int): ResultWrapper<Unit>
    suspend fun deleteCast(castId: Int): ResultWrapper<Unit>
    /**
     * As a Completable it gives callers only completion or an error, with no CastItem of the kind
     * likeCast emits.
     */
    fun pinCast(castId: Int): Completable
    fun getCastList(): Single<List<CastItem>>
    fun getKeywords(type: Int): Single<List<RespCastKeyword>>
    fun searchCasts(
        keyword: CastKeyword,
        type: Int
    ): Single<Pair<List<CastItem>, String>>

    /**
     * 특정 스토리지의 캐스트 목록 조회
     */
    suspend fun getStorageCasts(storageId: Int): ResultWrapper<Pair<List<CastItem>, String?>>
}
