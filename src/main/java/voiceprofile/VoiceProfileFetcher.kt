/*
 * Fetches a user's latest voice profile as a Single through PostApi.getLatestVoiceProfile.
 */
package voiceprofile

import app.api.PostApi
import co.elvovik.core.model.http.RespVoiceProfile
import io.reactivex.Single

class VoiceProfileFetcher constructor(
    private val profileRepo: PostApi
) {
    fun getVoiceProfile(userId: Int): Single<RespVoiceProfile> = profileRepo.getLatestVoiceProfile(userId)
}
