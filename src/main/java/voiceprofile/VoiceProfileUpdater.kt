/*
 * Sets a user's voice profile, either from a title alone or from a title plus an audio file. The
 * file path asks for upload URLs under "voice_profile", uploads the file, then registers the title
 * and the upload key. When that chain succeeds, an analytics event is sent to Amplitude.
 */
package voiceprofile

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.api.FileUploadRepository
import app.api.PostApi
import co.elvovik.core.model.http.ReqVoiceProfile
import co.elvovik.core.model.http.RespVoiceProfile
import co.elvovik.domain.exceptions.SpoonException
import io.reactivex.Single

class VoiceProfileUpdater constructor(
    private val profileRepo: PostApi,
    private val contentsUrlRepo: FileUploadRepository
) {
    /**
     * The title-only path calls createVoiceProfile and sends no analytics event.
     */
    fun updateVoiceProfile(userId: Int, title: String): Single<RespVoiceProfile> = profileRepo.createVoiceProfile(userId, title)

    fun updateVoiceProfileWithFile(userId: Int, title: String, filePath: String): Single<RespVoiceProfile> = contentsUrlRepo.getUploadUrls("voice_profile")
        .flatMap { urlItems ->
            // Upload the file first, then register it as the voice profile
            urlItems.voice?.run {
                // andThen waits for the upload to complete before the profile request is sent. A
                // failed upload fails the Single, and no profile is registered. When the response
                // has no voice entry, nothing is uploaded and the Single errors.
                contentsUrlRepo.uploadFile(url, contentType, filePath).andThen(profileRepo.updateVoiceProfile(userId, ReqVoiceProfile(title, key)))
            } ?: Single.error(SpoonException(message = "voice urlItem is null"))
        }.doOnSuccess {
            // Runs only after the profile update succeeds, never on an upload or URL failure.
            AnalyticsManager.trackEvent("voice_profile_update", null, AnalyticsProvider.AMPLITUDE)
        }
}
