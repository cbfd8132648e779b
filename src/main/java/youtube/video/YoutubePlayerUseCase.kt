/*
 * Sends a YouTube player state for a live id with a token, as a Completable.
 */
package youtube.video

import app.api.YoutubeApi
import co.elvovik.core.model.youtube.YoutubePlayerState
import io.reactivex.Completable

class YoutubePlayerUseCase(private val youtubeRepo: YoutubeApi) {
  fun openPlayer(liveId: Int, token: String, playerState: YoutubePlayerState): Completable =
      youtubeRepo.setPlayerState(liveId, token, playerState)
}
