/*
 * Declares sponsor and profile lookups. The two sponsor list calls are RxJava Singles that return
 * a page paired with a String. The profile and uploaded-cast calls are suspend functions that
 * return a ResultWrapper.
 */
package app.api

import co.elvovik.core.model.cast.DjUploadedCast
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.model.Sponsor
import io.reactivex.Single

interface SponsorApi {

    fun getSponsors(next: String): Single<Pair<List<Sponsor>, String>>

    fun getSponsorsByContent(
        contentsType: String,
        contentsId: Int,
    ): Single<Pair<List<Sponsor>, String>>

    suspend fun getUserProfile(userId: Int): ResultWrapper<ShortUserProfile>

    suspend fun getUploadedCasts(days: Int): ResultWrapper<List<DjUploadedCast>>

    suspend fun getSponsorUserProfile(userId: Int): ResultWrapper<ShortUserProfile>

    suspend fun fetchUserProfile(userId: Int): ResultWrapper<ShortUserProfile>
}
