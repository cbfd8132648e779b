package app.api

import co.elvovik.core.model.http.RespTwitterKeyword
import co.elvovik.core.model.result.ResultWrapper

/**
 * Reports of talks and their replies, and the trending keywords offered when a talk is written.
 */
interface TalkReportApi {
    suspend fun getTwitterTrendKeywords(): ResultWrapper<List<RespTwitterKeyword>>

    suspend fun report(talkId: Int, reason: Int): ResultWrapper<Unit>

    suspend fun reportReply(replyId: Int, reason: Int): ResultWrapper<Unit>
}
