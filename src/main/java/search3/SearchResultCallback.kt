package search3

import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.TalkItem

/**
 * Receives search results split by kind: keywords, talks, casts or lives, or else a no-result
 * state.
 */
interface SearchResultCallback {
    fun setKeywords(keywords: List<String>)
    fun setTalkResults(items: List<TalkItem>)
    fun setCastResults(items: List<CastItem>)
    fun showNoResult()
    fun setLiveResults(items: List<LiveItem>)
}
