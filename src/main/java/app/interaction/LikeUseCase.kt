/*
 * Sends a like request for a post or a cast and, when the request completes, records an analytics
 * event. `like` picks the backend call by contentType, and tracking is attached with doOnComplete,
 * so no event is recorded if the request fails. Any other content type completes at once, with no
 * request and no event.
 */
package app.interaction

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.repository.CastRepository
import app.api.PostApi
import io.reactivex.Completable

class LikeUseCase(private val profileRepo: PostApi, private val castRepo: CastRepository) {

    fun like(type: String, contentType: String, id: Int, likeStatus: Boolean, profileOwnerId: Int?): Completable {
        return when (contentType) {
            "POST" -> {
                // likeStatus is the state before the tap, so the post API gets its negation: true
                // sends false. Tracking then records only calls where likeStatus was false.
                profileRepo.likePost(id, !likeStatus).doOnComplete { trackPostLike(likeStatus, type, profileOwnerId, id) }
            }
            "CAST" -> {
                // The cast call ignores likeStatus and drops its result value; ignoreElement turns
                // it into a Completable.
                castRepo.likeCast(id).ignoreElement().doOnComplete {trackCastLike(likeStatus, profileOwnerId, id) }
            }
            else -> Completable.complete()
        }
    }

    private fun trackPostLike(likeStatus: Boolean, type: String, profileOwnerId: Int?, id: Int) {
        if (likeStatus.not()) {
            val loc = type.lowercase()
            // A null owner id becomes the string "null" here, while the cast event sends "-1" for
            // the same case.
            val owner = profileOwnerId.toString()
            AnalyticsManager.trackEvent("post_like", mapOf(
                "location" to loc,
                "profile_owner_id" to owner,
                "post_id" to id.toString()), AnalyticsProvider.AMPLITUDE)
        }
    }

    private fun trackCastLike(likeStatus: Boolean, profileOwnerId: Int?, id: Int) {
        if (likeStatus.not()) {
            AnalyticsManager.trackEvent("Like", mapOf(
                "Target User ID" to (profileOwnerId ?: -1).toString(),
                "Recording ID" to id.toString(),
                "location" to "dj_board_cast"
            ), AnalyticsProvider.AMPLITUDE)
            AnalyticsManager.trackUserProperty("Like Count" to 1)
        }
    }
}
