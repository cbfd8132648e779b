/*
 * Passes subject and period straight to the rank API and returns its wrapped list of rank types
 * unchanged.
 */
package app.rank

import app.api.RankApi
import co.elvovik.core.model.http.RespRankType
import co.elvovik.core.model.result.ResultWrapper

class RankTypeFetcher(private val rankRepo: RankApi) {

    suspend fun getRankTypes(subject: String, period: String): ResultWrapper<List<RespRankType>> =
        rankRepo.getRankTypes(subject, period)

}
