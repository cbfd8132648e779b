/*
 * Sends user report and block requests to serverRepo.media. Each suspend call runs through
 * safeApiCall on ioDispatcher and returns a ResultWrapper<Unit>.
 */
package app.repository

import app.api.ServerConfig2
import app.network.safeApiCall
import co.elvovik.core.model.http.ReqReport
import co.elvovik.core.model.result.ResultWrapper
import domain.UserActionApi
import kotlinx.coroutines.CoroutineDispatcher

class UserActionRepository(
    private val serverRepo: ServerConfig2,
    private val ioDispatcher: CoroutineDispatcher
) : UserActionApi {

    /**
     * 유저액션 - 유저 신고
     */
    override suspend fun reportUser(userId: Int, reason: Int): ResultWrapper<Unit> = safeApiCall(ioDispatcher) {
        // The reason code travels in a ReqReport body, the same request type that LiveRepository
        // uses for reporting a live.
        serverRepo.media.reportUser(userId, ReqReport(reason))
    }

    /**
     * 유저액션 - 유저 차단
     */
    override suspend fun blockUser(userId: Int): ResultWrapper<Unit> = safeApiCall(ioDispatcher) {
        serverRepo.media.blockUser(userId)
    }
}
