package app.cast.view

import co.elvovik.core.model.tag.HashTagRanking
import core.coroutine.Lifecycle

/**
 * Lifecycle-bound contract that receives a nullable list of hashtag rankings in one call.
 */
interface HashtagRankingContract : Lifecycle {
    fun setRankings(rankings: List<HashTagRanking>?)
}
