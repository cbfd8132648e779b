/*
 * Implements CastRepositoryV2 by forwarding each cast, storage and report request to the media API
 * of the injected ServerConfig2. Every call runs inside safeApiCall on the injected IO dispatcher,
 * so callers get a ResultWrapper rather than a raw response. List endpoints are unpacked with
 * resultsWithNext into the items paired with a next-page string, which the methods return to the
 * caller. The class keeps no state of its own.
 */
package app.repository

import app.api.ServerConfig2
import app.network.resultsWithNext
import app.network.results
import app.network.safeApiCall
import co.elvovik.core.model.cast.CastLikeUser
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.http.ReqReport
import co.elvovik.core.model.http.ReqSaveDeleteCast
import co.elvovik.core.model.result.ResultWrapper
import repositoryv2.CastRepositoryV2
import kotlinx.coroutines.CoroutineDispatcher

class CastRepository2(
    private val spoonServerRepo: ServerConfig2,
    private val ioDispatcher: CoroutineDispatcher,
) : CastRepositoryV2 {
    /**
     * like 유저 리스트와 페이징
     */
    override suspend fun getCastLikeUsers(castId: Int): ResultWrapper<Pair<List<CastLikeUser>, String>> {
        return safeApiCall(ioDispatcher) {
            // resultsWithNext splits the response into the raw user items and the next-page
            // string; only the items are converted with toCastLikeUser, and the string is passed
            // through unchanged.
            val (usersResultWrapper, nextUrl) = spoonServerRepo.media.getCastLikes(castId).resultsWithNext()
            Pair(usersResultWrapper.map { it.toCastLikeUser() }, nextUrl)
        }
    }

    /**
     * cursorId may be null here, whereas getCastLikeUserMore requires one; the value is handed to
     * getStoragesNext as is.
     */
    override suspend fun getStorageMore(cursorId: String?): ResultWrapper<Pair<List<CastStorage>, String>> =
        safeApiCall(ioDispatcher) {
            // The storage items are returned as resultsWithNext gives them, with no per-item
            // mapping as in the like-user calls.
            spoonServerRepo.media.getStoragesNext(cursorId).resultsWithNext()
        }

    override suspend fun getCastLikeUserMore(cursorId: String): ResultWrapper<Pair<List<CastLikeUser>, String>> {
        return safeApiCall(ioDispatcher) {
            val (usersResultWrapper, nextUrl) = spoonServerRepo.media.getUsersNext(cursorId).resultsWithNext()
            Pair(usersResultWrapper.map { it.toCastLikeUser() }, nextUrl)
        }
    }

    /**
     * 인기 보관 캐스트
     */
    override suspend fun getPopularCastStorages(): ResultWrapper<Pair<List<CastStorage>, String>> = safeApiCall(ioDispatcher) {
        spoonServerRepo.media.getPopularStorages().resultsWithNext()
    }

    override suspend fun deleteStorageCast(castId: Int): ResultWrapper<Unit> = safeApiCall(ioDispatcher) {
        // The request body carries the id as a string, so the Int is converted with toString.
        spoonServerRepo.media.deleteStorageCast(ReqSaveDeleteCast(castId.toString()))
    }

    override suspend fun report(castId: Int, reasonId: Int): ResultWrapper<Unit> = safeApiCall(ioDispatcher) {
        spoonServerRepo.media.reportCast(
            castId,
            ReqReport(reasonId),
        )
    }

    /**
     * 보관 캐스트 bundle
     */
    override suspend fun getStoragesForBundle(): ResultWrapper<List<CastStorage>> = safeApiCall(ioDispatcher) {
        // Uses results instead of resultsWithNext, so the bundle yields only the list and no
        // next-page string.
        spoonServerRepo.media.getBundleStorages().results()
    }

    /**
     * 좋아요 누른 보관 캐스트
     */
    override suspend fun getLikedStorages(): ResultWrapper<Pair<List<CastStorage>, String>> = safeApiCall(ioDispatcher) {
        spoonServerRepo.media.getLikedStorages().resultsWithNext()
    }

    /**
     * Same shape as report, but sends a comment id to reportCastComment.
     */
    override suspend fun reportReply(castCmtId: Int, reasonId: Int): ResultWrapper<Unit> = safeApiCall(ioDispatcher) {
        spoonServerRepo.media.reportCastComment(
            castCmtId,
            ReqReport(reasonId),
        )
    }
}
