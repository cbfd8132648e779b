/*
 * Fetches trend keywords and sends talk and reply reports through the API from the server config,
 * wrapping each call in safeApiCall on the injected IO dispatcher so every result comes back as a
 * ResultWrapper.
 */
package app.repository

import co.elvovik.core.model.http.ReqReport
import co.elvovik.core.model.http.RespTwitterKeyword
import co.elvovik.core.model.result.ResultWrapper
import app.api.TalkReportApi as AddLiveView
import app.api.ServerConfig2
import app.network.results
import app.network.safeApiCall
import kotlinx.coroutines.CoroutineDispatcher

class TalkRepositoryV2(
    private val spoonServerRepo: ServerConfig2,
    private val ioDispatcher: CoroutineDispatcher
) : AddLiveView {

    override suspend fun getTwitterTrendKeywords(): ResultWrapper<List<RespTwitterKeyword>> {
        return safeApiCall(ioDispatcher) {
            spoonServerRepo.getSpoonApi().getTrendKeywords().results()
        }
    }

    override suspend fun report(talkId: Int, reason: Int): ResultWrapper<Unit> {
        return safeApiCall(ioDispatcher) {
            // The report response is discarded, and the trailing Unit makes Unit the block's
            // value, which gives ResultWrapper<Unit>.
            spoonServerRepo.getSpoonApi().reportTalk(talkId, ReqReport(reason))
            Unit
        }
    }

    override suspend fun reportReply(replyId: Int, reason: Int): ResultWrapper<Unit> {
        return safeApiCall(ioDispatcher) {
            // Works like report but for a reply id, passing the reason code into ReqReport
            // unchanged.
            spoonServerRepo.getSpoonApi().reportTalkComment(replyId, ReqReport(reason))
            Unit
        }
    }
}
