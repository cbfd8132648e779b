/*
 * Passes room id, user id and chat token to LiveRepository.enterRoom and returns its Completable
 * as given.
 */
package live.usecase

import app.api.LiveRepository
import io.reactivex.Completable

class JoinChatUseCase(private val livesRepository: LiveRepository) {

    fun joinChat(roomId: String, userId: Int, chatToken: String): Completable {
        return livesRepository.enterRoom(roomId, userId, chatToken)
    }
}
