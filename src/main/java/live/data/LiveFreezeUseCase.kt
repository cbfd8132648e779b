/*
 * Forwards a room freeze or unfreeze request to the live repository and returns its Completable
 * unchanged.
 */
package live.data

import app.api.LiveRepository
import io.reactivex.Completable

class LiveFreezeUseCase(private val livesRepository: LiveRepository) {
  fun freezeRoom(roomId: String, isFreeze: Boolean): Completable {
    return livesRepository.freezeRoom(roomId, isFreeze)
  }
}
