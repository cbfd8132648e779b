/*
 * Passes the repository's live rank Single straight through to callers, unchanged.
 */
package app.live.rank

import app.api.LiveRepository
import co.elvovik.core.model.http.RespLiveRank
import io.reactivex.Single

class LiveRankUseCase(private val livesRepository: LiveRepository) {

    fun getLiveRanks(): Single<List<RespLiveRank>> {
        return livesRepository.getLiveRanks()
    }
}
