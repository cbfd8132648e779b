/*
 * Fetches a live item by ID as a single-value Rx stream from the repository.
 */
package app.live

import app.api.LiveRepository
import co.elvovik.domain.models.LiveItem
import io.reactivex.Single

class LiveItemUseCase(private val liveRepo: LiveRepository) {

    fun fetchLiveItem(liveId: Int): Single<LiveItem> = liveRepo.getLiveItem(liveId)
}
