package voiceprofile

import app.api.PostApi
import io.reactivex.Completable

class VoiceProfileRemover constructor(
    private val profileRepo: PostApi
) {
    /**
     * Delegates straight to profileRepo.deleteVoiceProfile with the same userId.
     */
    fun removeVoiceProfile(userId: Int): Completable = profileRepo.deleteVoiceProfile(userId)
}
