package voiceprofile

import app.api.PostApi
import io.reactivex.Completable

class VoiceProfileRemover constructor(
    private val profileRepo: PostApi
) {
    /**
     * Delegates straight to profileRepo.blockUser with the same userId; errors pass through
     * unchanged.
     */
    fun removeVoiceProfile(userId: Int): Completable = profileRepo.blockUser(userId)
}
