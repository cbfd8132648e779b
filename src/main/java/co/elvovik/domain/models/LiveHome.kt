/*
 * Holds the live home screen as pairs of a section index and an item list. Each getter takes the
 * first pair whose index matches a LiveMainGroup section and casts its list. The cast checks only
 * List, so a wrong element type fails later, when an element is read. sequencedList derives the
 * sections to show.
 */
package co.elvovik.domain.models

import co.elvovik.core.model.notice.NoticeItem
import co.elvovik.core.model.tag.HashTagRanking
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.live.model.Keyword
import home.tabs.model.LiveMainGroup

class LiveHome(val itemList: List<Pair<Int, List<Any>>>) {
    val popularHashtags: List<HashTagRanking>?
        get() = itemList.find { it.first == LiveMainGroup.POPULAR_HASHTAG.index }?.second as? List<HashTagRanking>

    fun getLives(target: Int): List<LiveItem>? =
        itemList.find { it.first == target }?.second as? List<LiveItem>

    val followedHashtags: List<Hashtag>?
        get() = itemList.find { it.first == LiveMainGroup.FOLLOW_HASHTAG.index }?.second as? List<Hashtag>

    val notices: List<NoticeItem>?
        get() = itemList.find { it.first == LiveMainGroup.BANNER.index }?.second as? List<NoticeItem>


    val keywords: List<Keyword>?
        get() = itemList.find { it.first == LiveMainGroup.CATEGORY_KEYWORD.index }?.second as? List<Keyword>

    val sequencedList: List<LiveMainGroup>
        get() {
            // Lazily loaded sections stay in the list even while still empty.
            val liveGroups = itemList
                .mapNotNull { (sectionIndex, item) ->
                    val group =
                        if (LiveMainGroup.getLazyInitLiveIndexList().contains(sectionIndex) || item.isNotEmpty()) {
                            LiveMainGroup.findByIndex(sectionIndex)
                        } else {
                            null
                        }

                    group
                }
                .toMutableList()

            // One category list section per keyword.
            keywords?.forEach { _ ->
                liveGroups += LiveMainGroup.CATEGORY_LIST
            }

            // Example: a non-lazy index with items, a non-lazy index with no items, and a keyword
            // section holding two keywords give the first and keyword groups, plus two trailing
            // CATEGORY_LIST entries.
            return liveGroups
        }

    val isEmpty: Boolean
        get() = itemList.mapNotNull {
            if (it.second.isNullOrEmpty()) {
                null
            } else {
                it
            }
        }.isEmpty()
}
