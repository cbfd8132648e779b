/*
 * Works out an Int state for entering a live as an Rx Single. checkPreListen first asks
 * LiveInteractor for the live's status. Unless that status is 2, it looks up a stored Block for
 * the live in LiveDao. When no block row exists, the adult flag and the user's grants from
 * AuthManager decide the result. isReconnectPossible reuses the same status call on its own.
 */
package account.manager

import androidx.room.EmptyResultSetException
import co.elvovik.core.model.live.LiveCheck
import co.elvovik.domain.models.LiveItem
import co.elvovik.server.model.isPossibleReconnect
import app.dao.LiveDao
import io.reactivex.Single
import io.reactivex.SingleSource
import app.live.model.Block

class PreListenChecker(
        private val liveUsecase: LiveInteractor,
        private val blockDao: LiveDao,
        private val authManager: AuthManager) {

    fun checkPreListen(live: LiveItem): Single<Int> {
        // Only failures of the block lookup are turned into codes further down. An error from
        // checkLive itself reaches the subscriber unchanged.
        return liveUsecase.checkLive(live.id)
                .flatMap { checkStatusOrLoadBlock(live, it) }
    }

    // A closed live (status 2) yields 1; otherwise the block state decides
    private fun checkStatusOrLoadBlock(live: LiveItem, it: LiveCheck): SingleSource<Int> {
        return if (it.status == 2) Single.just(1)
        else getUserBlock(live)
    }

    fun isReconnectPossible(liveId: Int): Single<Boolean> {
        return liveUsecase.checkLive(liveId)
                .map { status -> status.isPossibleReconnect() }
    }

    private fun getUserBlock(live: LiveItem): Single<Int> {
        // onErrorReturn turns every failure of findLive into a code, including the empty result
        // when no row is stored. This step therefore never ends the Single with an error.
        return blockDao.findLive(live.id)
                .flatMap(::blockedStatus)
                .onErrorReturn { onBlockError(live, it) }
    }

    // A stored block entry means the live is blocked
    private fun blockedStatus(block: Block) = Single.just(2)

    // No block entry: 3 for an adult live without adult verification, else 0; any other error: 5
    private fun onBlockError(live: LiveItem, it: Throwable): Int {

        "[PreListenUsecase] [getUserBlock] Throwable reason : ${it.message}"

        return when (it) {
            is EmptyResultSetException -> {
                if (live.isAdult && !isAdultAuthorized()) 3
                else 0
            }
            else -> 5
        }
    }

    private fun isAdultAuthorized(): Boolean {
        // A missing user or missing grants counts as not authorized, so an adult live then gives
        // 3.
        return authManager.getUserItem()?.grants?.isAdultAuth == true
    }


    companion object
}
