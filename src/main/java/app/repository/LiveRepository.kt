/*
 * Sends live-room user actions (reporting a live, a chat message or a mailbox entry, and inviting
 * fans) to serverRepo.media, and keeps one live id in liveDataSource. Each suspend call runs its
 * request through safeApiCall on ioDispatcher and returns a ResultWrapper<Unit>. setLiveState and
 * getLiveState only write and read the local store and make no network call.
 */
package app.repository

import app.api.ServerConfig2
import app.network.safeApiCall
import app.prefs.report.ReportLiveIdStore
import co.elvovik.core.model.http.ReqLiveInvite
import co.elvovik.core.model.http.ReqMailBoxReport
import co.elvovik.core.model.http.ReqReport
import co.elvovik.core.model.http.ReqReportLiveChat
import co.elvovik.core.model.result.ResultWrapper
import app.api.LiveUserActionApi as LiveApi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Implements LiveApi, the alias for LiveUserActionApi; its three constructor values are its only
 * state.
 */
class LiveRepository(
    private val serverRepo: ServerConfig2,
    private val liveDataSource: ReportLiveIdStore,
    private val ioDispatcher: CoroutineDispatcher
) : LiveApi {

    /**
     * 라이브방 관련 유저액션 - 라이브 신고
     */
    override suspend fun reportLive(liveId: Int, reason: Int): ResultWrapper<Unit> = safeApiCall(ioDispatcher) {
        // The reason code goes in a ReqReport body, and liveId is passed beside it.
        serverRepo.media.reportLive(liveId, ReqReport(reason))
    }

    /**
     * 라이브방 관련 유저액션 - 팬 초대
     */
    override suspend fun inviteFans(liveId: Int, invite: ReqLiveInvite): ResultWrapper<Unit> = safeApiCall(ioDispatcher) {
        serverRepo.media.inviteToLive(liveId, invite)
    }

    override suspend fun reportChat(
        liveId: Int,
        chatId: Int,
        reason: Int,
        message: String
    ): ResultWrapper<Unit> = safeApiCall(ioDispatcher) {
        // chatId, reason and message travel together in one ReqReportLiveChat body.
        serverRepo.media.reportLiveChat(liveId, ReqReportLiveChat(chatId, reason, message))
    }

    override fun setLiveState(liveId: Int) {
        liveDataSource.setReportLiveId(liveId)
    }

    override fun getLiveState(): Int {
        return liveDataSource.getReportLiveId()
    }

    override suspend fun reportMailBox(liveId: Int, mailBoxId: Int, reason: Int): ResultWrapper<Unit> = safeApiCall(ioDispatcher) {
        // mailBoxId and reason are packed into a ReqMailBoxReport body.
        serverRepo.media.reportMailBox(liveId, ReqMailBoxReport(mailBoxId, reason))
    }
}
