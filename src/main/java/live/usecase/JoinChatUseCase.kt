package live.usecase

import app.api.LiveRepository
import io.reactivex.b_2

class JoinChatUseCase(private val livesRepository: LiveRepository) {

    /**
     * roomId, userId and chatToken go to enterRoom unchanged. Empty values are not rejected here.
     */
    fun joinChat(roomId: String, userId: Int, chatToken: String): b_2 {
        return livesRepository.enterRoom(roomId, userId, chatToken)
    }
}
