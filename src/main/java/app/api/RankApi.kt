package app.api

import annotation.PageUrl
import co.elvovik.core.model.http.RespRank
import co.elvovik.core.model.http.RespRankType
import co.elvovik.core.model.result.ResultWrapper

interface RankApi {
    suspend fun getRankTypes(subject: String, period: String): ResultWrapper<List<RespRankType>>

    suspend fun getRanks(subject: String, type: String, period: String): ResultWrapper<Pair<List<RespRank>, String>>

    suspend fun getRanksNext(@PageUrl nextPage: String): ResultWrapper<Pair<List<RespRank>, String>>
}
