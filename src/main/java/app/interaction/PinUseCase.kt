/*
 * Deletes a pin through deletePin. Unless the type is "unpin" or forceChangePin is set, it first
 * asks isFollowing for the signed-in user. If that returns true, the Completable fails with
 * SpoonException(20000) and nothing is deleted.
 */
package app.interaction

import app.api.PostApi
import account.manager.AuthManager
import co.elvovik.domain.exceptions.SpoonException
import io.reactivex.Completable

class PinUseCase(private val authManager: AuthManager, private val profileRepo: PostApi) {

    fun pin(pinType: String, feedId: String, forceChangePin: Boolean): Completable = if (pinType != "unpin" && forceChangePin.not()) {
        val myId = authManager.userId
        profileRepo.isFollowing(myId).flatMapCompletable { hasPinnedFeed -> resolvePin(pinType, feedId, hasPinnedFeed) }
    } else {
        profileRepo.deletePin(pinType, feedId)
    }

    private fun resolvePin(pinType: String, feedId: String, hasPinnedFeed: Boolean): Completable {
        return if (hasPinnedFeed) {
            Completable.error(SpoonException(20000))
        } else {
            profileRepo.deletePin(pinType, feedId)
        }
    }
}
