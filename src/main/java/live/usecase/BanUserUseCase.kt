/*
 * Forwards a ban or unban of one user in a room to LiveRepository.restrictUser and returns its
 * Completable unchanged.
 */
package live.usecase

import app.api.LiveRepository
import io.reactivex.Completable

class BanUserUseCase(private val livesRepository: LiveRepository) {

    fun banUser(roomId: String, targetUserId: Int, isBan: Boolean): Completable {
        return livesRepository.restrictUser(roomId, targetUserId, isBan)
    }
}
