/*
 * Reloads a user's voice profile as a Single through PostApi.getVoiceProfile, not the
 * latest-profile call.
 */
package voiceprofile

import app.api.PostApi
import co.elvovik.core.model.http.RespVoiceProfile
import io.reactivex.Single

class VoiceProfileRefresher constructor(
    private val profileRepo: PostApi
) {
    fun refreshVoiceProfile(userId: Int): Single<RespVoiceProfile> = profileRepo.getVoiceProfile(userId)
}
