package app.api

import co.elvovik.core.model.http.ReqLiveInvite
import co.elvovik.core.model.result.ResultWrapper

/**
 * What a listener or DJ does to a live: reports of the live, its chat and its mailbox, fan
 * invitations, and the id of the live last reported.
 */
interface LiveUserActionApi {
    suspend fun reportLive(liveId: Int, reason: Int): ResultWrapper<Unit>

    suspend fun inviteFans(liveId: Int, invite: ReqLiveInvite): ResultWrapper<Unit>

    suspend fun reportChat(liveId: Int, chatId: Int, reason: Int, message: String): ResultWrapper<Unit>

    fun setLiveState(liveId: Int)

    fun getLiveState(): Int

    suspend fun reportMailBox(liveId: Int, mailBoxId: Int, reason: Int): ResultWrapper<Unit>
}
