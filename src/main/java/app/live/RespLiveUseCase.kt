/*
 * Fetches the like response for a live by ID by delegating to the live repository.
 */
package app.live

import app.api.LiveRepository
import co.elvovik.core.model.http.RespLiveLike
import io.reactivex.Single

class RespLiveUseCase(private val liveRepo: LiveRepository) {

    fun fetchLiveResp(liveId: Int): Single<RespLiveLike> = liveRepo.getLiveLike(liveId)
}
