package live.data

import app.api.LiveRepository
import io.reactivex.b_2

/**
 * Passes roomId and isFreeze through to the repository unchanged.
 */
class LiveFreezeUseCase(private val livesRepository: LiveRepository) {
  fun freezeRoom(roomId: String, isFreeze: Boolean): b_2 {
    return livesRepository.freezeRoom(roomId, isFreeze)
  }
}
