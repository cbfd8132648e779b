/*
 * Declares a hashtag search screen: refresh toggling, progress, content and empty states, related
 * keywords for a possibly null hashtag, and closing.
 */
package app.feed.view

import co.elvovik.core.model.search.RelatedKeyword
import co.elvovik.core.model.tag.Hashtag

interface HashtagSearchView {
    fun setRefreshing(state: Boolean)
    fun showProgress()
    fun showContent()
    fun showEmpty()
    fun showRelatedKeywords(
        hashtag: Hashtag?,
        relatedKeywords: List<RelatedKeyword>
    )
    fun close()
}
