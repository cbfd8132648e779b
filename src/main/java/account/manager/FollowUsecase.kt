/*
 * Wraps profile requests with follow analytics. followProfile (Rx) and followUser (coroutine)
 * fetch a profile and, only when the fetch succeeds, send follow events through trackFollow.
 * trackFollow writes to three analytics providers and picks a mutual or plain following label from
 * the location and followStatus. unFollow bridges a suspending ResultWrapper call into a Single
 * with rxSingle. The remaining methods read profile or following state without tracking anything.
 */
package account.manager

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.api.PostApi
import app.api.SponsorApi
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.user.TrackLocation
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import co.elvovik.domain.exceptions.SpoonException

class FollowUsecase(
    private val authManager: AuthManager,
    private val profileRepo: PostApi,
    private val userRepo: SponsorApi
) {
    fun followProfile(
        userId: Int,
        location: TrackLocation,
        contentId: Int? = null,
        followStatus: Int? = null
    ): Single<ShortUserProfile> {
        // Tracking sits in doOnSuccess, so it runs once per subscription. Subscribing twice sends
        // the events twice, and a failed fetch sends none. The id tracked is profile.id from the
        // response, not the requested userId.
        return profileRepo.getUserProfile(userId)
            .doOnSuccess { profile ->
                trackFollow(
                    userId = profile.id,
                    location = location,
                    contentId = contentId,
                    followStatus = followStatus
                )
            }
    }

    suspend fun followUser(
        userId: Int,
        location: TrackLocation?,
        contentId: Int? = null,
        followStatus: Int? = null
    ): ResultWrapper<ShortUserProfile> {
        // Here the requested userId is tracked, and location may be null.
        val result = userRepo.getUserProfile(userId)
        if (result.isSuccess) {
            trackFollow(
                userId = userId,
                location = location,
                contentId = contentId,
                followStatus = followStatus
            )
        }
        return result
    }

    /** Follows [userId] from the mini profile. */
    fun follow(userId: Int, location: TrackLocation, followStatus: Int? = null): Single<ShortUserProfile> =
        followProfile(userId, location, followStatus = followStatus)

    /** Stops following [userId]; a failed request fails the Single. */
    fun unFollow(userId: Int): Single<ShortUserProfile> = rxSingle {
        // When a Failure carries no throwable, a SpoonException is built from its code and message
        // so that the Single still fails.
        when (val result = userRepo.getSponsorUserProfile(userId)) {
            is ResultWrapper.Success -> result.value
            is ResultWrapper.Failure -> throw result.throwable ?: SpoonException(result.code, result.message)
        }
    }

    /**
     * A failed fetch fails the Single, so it does not emit false.
     */
    fun isFollowing(userId: Int): Single<Boolean> {
        return profileRepo.getUser(userId)
            .map { it.isFollowing() }
    }

    fun getProfile(userId: Int): Single<ShortUserProfile> {
        return profileRepo.getShortProfile(userId)
    }

    suspend fun getUser(userId: Int): ResultWrapper<ShortUserProfile> {
        return userRepo.fetchUserProfile(userId)
    }

    /**
     * Every call sends a Braze event with the target id and an AppsFlyer event with author and
     * current user id. Depending on location it may also call trackFollow, and it always ends with
     * a Firebase event.
     */
    private fun trackFollow(
        userId: Int,
        location: TrackLocation?,
        contentId: Int?,
        followStatus: Int?
    ) {
        AnalyticsManager.trackEvent(
            "follow",
            mapOf("target_user_id" to userId),
            AnalyticsProvider.BRAZE
        )
        AnalyticsManager.trackEvent(
            "follow",
            mapOf(
                "author_id" to userId,
                "user_id" to authManager.userId
            ),
            AnalyticsProvider.APPSFLYER
        )
        // On the profile location, followStatus 2 gives the mutual action, and any other value,
        // null included, gives plain following. Other non-null locations send the content id
        // instead of an action, and a null location skips this call.
        if (location == TrackLocation.PROFILE) {
            if (followStatus == 2) {
                AnalyticsManager.trackFollow(
                    partnerId = userId,
                    action = "Mutual Following",
                    location = location
                )
            } else {
                AnalyticsManager.trackFollow(
                    partnerId = userId,
                    action = "Following",
                    location = location
                )
            }
        } else if (location != null) {
            AnalyticsManager.trackFollow(
                partnerId = userId,
                location = location,
                contentId = contentId
            )
        }
        // Unlike the AppsFlyer map, the user id goes out here as a String. item_name uses the same
        // profile-and-status-2 rule, and item_location_id is null when location is null.
        AnalyticsManager.trackEvent(
            "follow",
            mapOf(
                "author_id" to userId,
                "user_id" to authManager.userId.toString(),
                "item_location_id" to location?.firebaseFollow,
                "item_name" to if (location == TrackLocation.PROFILE && followStatus == 2) "mutual following" else "following"
            ),
            AnalyticsProvider.FIREBASE
        )
    }

    companion object
}
