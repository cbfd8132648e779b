/*
 * Fetches ranking types and paged rankings through the media service of ServerConfig2. Each
 * suspend call hands ioDispatcher and its request block to safeApiCall, so the outcome comes back
 * as a ResultWrapper rather than a thrown error. Ranking pages carry a next cursor that
 * getRanksNext accepts.
 */
package app.repository

import app.api.RankApi
import app.api.ServerConfig2
import app.network.results
import app.network.resultsWithNext
import app.network.safeApiCall
import co.elvovik.core.model.http.RespRank
import co.elvovik.core.model.http.RespRankType
import co.elvovik.core.model.result.ResultWrapper
import kotlinx.coroutines.CoroutineDispatcher

class RankRepositoryImpl(
    private val spoonServerRepo: ServerConfig2,
    private val ioDispatcher: CoroutineDispatcher
) : RankApi {

    override suspend fun getRankTypes(
        language: String,
        targetId: String
    ): ResultWrapper<List<RespRankType>> = safeApiCall(ioDispatcher) {
        spoonServerRepo.media.getRanks(language, targetId).results()
    }

    override suspend fun getRanks(
        type: String,
        language: String,
        targetId: String
    ): ResultWrapper<Pair<List<RespRank>, String>> = safeApiCall(ioDispatcher) {
        // resultsWithNext pairs the page's rankings with the cursor for the following page, which
        // getRanksNext takes.
        spoonServerRepo.media.getRankByType(type, language, targetId).resultsWithNext()
    }

    /**
     * Pass the cursor taken from the second value of the Pair returned by the previous
     * getRanks or getRanksNext call.
     */
    override suspend fun getRanksNext(cursor: String): ResultWrapper<Pair<List<RespRank>, String>> =
        safeApiCall(ioDispatcher) {
            spoonServerRepo.media.getRanksNext(cursor).resultsWithNext()
        }
}
