/*
 * Groups a top-five talk list, a talker ranking and a paged talk list, refilling each in place so
 * the list objects it holds stay the same.
 */
package co.elvovik.domain.models

data class TalkHomeItem(
    val topTalk5: MutableList<TalkItem>,
    val topTalker: TalkRanking,
    private val homeListItem: TalkListItem
) {
    /**
     * Returns the wrapped list itself, so callers see later updates.
     */
    val listItem: MutableList<TalkItem>
        get() = homeListItem.items

    val next: String?
        get() = homeListItem.next

    fun clear() {
        synchronized(this) {
            topTalk5.clear()
            topTalker.clear()
            homeListItem.clear()
        }
    }

    fun updateList(items: List<TalkItem>) {
        synchronized(this) {
            homeListItem.items.clear()
            homeListItem.items.addAll(items)
        }
    }

    fun updateTalkFive(topFive: List<TalkItem>) {
        // An empty topFive simply leaves the list cleared.
        topTalk5.clear()
        if (topFive.isNotEmpty()) {
            topTalk5.addAll(topFive)
        }
    }

    fun updateTopTalker(talker: TalkRanking) {
        topTalker.update(talker)
    }
}
