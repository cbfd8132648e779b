/*
 * Relays one chat message for a room to LiveRepository.sendChatMessage and returns its Completable
 * untouched.
 */
package live.usecase

import app.api.LiveRepository
import io.reactivex.Completable

class SendMessageUseCase(private val livesRepository: LiveRepository) {

    fun sendMessage(roomId: String, message: String): Completable {
        return livesRepository.sendChatMessage(roomId, message)
    }
}
