package app.cast.view

import co.elvovik.core.model.tag.HashTagRanking

/**
 * Sink contract that sets a non-null list of hashtag rankings or clears them.
 */
interface HashtagRankingSink {
    fun setRankings(rankings: List<HashTagRanking>)
    fun clear()
}
