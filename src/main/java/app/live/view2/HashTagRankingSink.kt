/*
 * Declares a sink that takes a non-null list of hashtag rankings and can be cleared.
 */
package app.live.view2

import co.elvovik.core.model.tag.HashTagRanking

interface HashTagRankingSink {
    fun setItems(items: List<HashTagRanking>)
    fun clear()
}
