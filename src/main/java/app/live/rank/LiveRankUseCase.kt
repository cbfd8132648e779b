package app.live.rank

import app.api.LiveRepository
import co.elvovik.core.model.http.RespLiveRank
import io.reactivex.s_2

class LiveRankUseCase(private val livesRepository: LiveRepository) {

    /**
     * Returns the repository's stream unchanged, with no mapping or filtering.
     */
    fun getLiveRanks(): s_2<List<RespLiveRank>> {
        return livesRepository.getLiveRanks()
    }
}
