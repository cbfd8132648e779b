/*
 * Loads user-related data from serverRepo.media in two styles. Suspend functions go through
 * safeApiCall on ioDispatcher and return a ResultWrapper. RxJava Singles return a page of sponsors
 * together with its next cursor. Profile calls turn their response into one ShortUserProfile with
 * firstResult, while uploaded casts come back as a list through results.
 */
package app.repository

import app.api.ServerConfig2
import app.api.SponsorApi
import app.network.firstResult
import app.network.results
import app.network.safeApiCall
import app.util.unwrapListWithCursor
import co.elvovik.core.model.cast.DjUploadedCast
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.model.Sponsor
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await

class UserRepository(
    private val serverRepo: ServerConfig2,
    private val ioDispatcher: CoroutineDispatcher,
) : SponsorApi {

    /**
     * A getter, so serverRepo.media is looked up again on each call.
     */
    private val apiService get() = serverRepo.media

    override suspend fun getUploadedCasts(userId: Int): ResultWrapper<List<DjUploadedCast>> = safeApiCall(ioDispatcher) {
        apiService.getFollowingDjsUploadedCast(userId).results()
    }

    override fun getSponsors(next: String): Single<Pair<List<Sponsor>, String>> {
        // next is the cursor from an earlier page, and the returned String is the cursor for the
        // page after it.
        return  apiService.getSponsorsNext(next).unwrapListWithCursor()
    }

    override suspend fun getUserProfile(userId: Int): ResultWrapper<ShortUserProfile> = safeApiCall(ioDispatcher) {
        serverRepo.media.followUserSuspend(userId).firstResult()
    }

    override suspend fun getSponsorUserProfile(userId: Int): ResultWrapper<ShortUserProfile> = safeApiCall(ioDispatcher) {
        serverRepo.media.unfollowUser(userId).firstResult()
    }

    override suspend fun fetchUserProfile(userId: Int): ResultWrapper<ShortUserProfile> = safeApiCall(ioDispatcher) {
        // getShortUserProfile returns an Rx Single, so await suspends until it emits before
        // firstResult is applied.
        serverRepo.media.getShortUserProfile(userId).await().firstResult()
    }

    override fun getSponsorsByContent(contentsType: String, contentsId: Int): Single<Pair<List<Sponsor>, String>> {
        return apiService.getSponsors(contentsType, contentsId)
            .unwrapListWithCursor()
    }
}
