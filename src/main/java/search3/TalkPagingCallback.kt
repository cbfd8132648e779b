package search3

import co.elvovik.domain.models.TalkItem

/**
 * Receives talk paging data: a count, a fresh list or appended talks.
 */
interface TalkPagingCallback {
    fun setTalkCount(count: Int)
    fun setTalks(talks: List<TalkItem>)
    fun appendTalks(talks: List<TalkItem>)
}
