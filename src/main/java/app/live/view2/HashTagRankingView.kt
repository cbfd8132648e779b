/*
 * A Lifecycle-bound interface that takes a nullable list of hashtag rankings, unlike the sink's
 * non-null list.
 */
package app.live.view2

import co.elvovik.core.model.tag.HashTagRanking
import core.coroutine.Lifecycle

interface HashTagRankingView : Lifecycle {
    fun setHashtagRankings(rankings: List<HashTagRanking>?)
}
