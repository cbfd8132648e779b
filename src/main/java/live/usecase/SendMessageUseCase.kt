package live.usecase

import app.api.LiveRepository
import io.reactivex.b_2

class SendMessageUseCase(private val livesRepository: LiveRepository) {

    /**
     * An empty or blank message is not filtered here; it goes straight to sendChatMessage.
     */
    fun sendMessage(roomId: String, message: String): b_2 {
        return livesRepository.sendChatMessage(roomId, message)
    }
}
