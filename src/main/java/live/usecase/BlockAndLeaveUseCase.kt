/*
 * Leaves a live room only when no block for it is stored locally; a stored block fails the
 * Completable with a SpoonException instead.
 */
package live.usecase

import androidx.room.EmptyResultSetException
import app.api.LiveRepository
import app.dao.LiveDao
import app.live.model.Block
import co.elvovik.domain.exceptions.SpoonException
import io.reactivex.Completable

class BlockAndLeaveUseCase(
    private val livesRepository: LiveRepository,
    private val blockDao: LiveDao,
) {
    // A stored block for the room fails the chain; without one the live is left.
    fun blockAndLeave(roomId: String): Completable =
        blockDao.findByStreamName(roomId)
            .flatMapCompletable { toBlockError(it) }
            .onErrorResumeNext { ignoreEmptyResult(it) }
            .andThen(livesRepository.leaveRoom(roomId))

    /**
     * The block error from toBlockError also arrives here and is passed on, so leaveRoom runs only
     * after an empty lookup.
     */
    private fun ignoreEmptyResult(t: Throwable): Completable =
        if (t is EmptyResultSetException) Completable.complete() else Completable.error(t)

    private fun toBlockError(it: Block): Completable =
        Completable.error(SpoonException(90003))
}
