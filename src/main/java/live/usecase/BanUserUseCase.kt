package live.usecase

import app.api.LiveRepository
import io.reactivex.b_2

class BanUserUseCase(private val livesRepository: LiveRepository) {

    /**
     * A thin pass-through: roomId, targetUserId and isBan reach restrictUser unchanged, with no
     * checks here.
     */
    fun banUser(roomId: String, targetUserId: Int, isBan: Boolean): b_2 {
        return livesRepository.restrictUser(roomId, targetUserId, isBan)
    }
}
