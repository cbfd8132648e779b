/*
 * Holds up to four talk lists plus notices, and turns them into an ordered list of home cell types
 * with one entry per non-empty section.
 */
package co.elvovik.domain.models

import co.elvovik.core.model.notice.NoticeItem
import app.talk.TalkHomeCellType

class TalkHome(
    val joinedList: List<TalkItem>? = null,
    val followingList: List<TalkItem>? = null,
    val popularList: List<TalkItem>? = null,
    val recentList: List<TalkItem>? = null,
    val notice: List<NoticeItem>? = null
) {
    /**
     * The notice list is not checked, so a home with only notices still counts as empty.
     */
    fun isEmpty(): Boolean = this.joinedList.isNullOrEmpty()
        && this.followingList.isNullOrEmpty()
        && this.popularList.isNullOrEmpty()
        && this.recentList.isNullOrEmpty()

    /**
     * The order is joined, following, popular, banner, then recent; for example, with only popular
     * and notice set, the result is POPULAR, BANNER, RECENT.
     */
    fun getList(): List<TalkHomeCellType> {
        val list = ArrayList<TalkHomeCellType>()

        if (!joinedList.isNullOrEmpty()) {
            list.add(TalkHomeCellType.JOINED)
        }

        if (!followingList.isNullOrEmpty()) {
            list.add(TalkHomeCellType.FOLLOWING)
        }

        if (!popularList.isNullOrEmpty()) {
            list.add(TalkHomeCellType.POPULAR)
        }

        if (!notice.isNullOrEmpty()) {
            list.add(TalkHomeCellType.BANNER)
        }

        // The recent section is always shown, even when empty
        list.add(TalkHomeCellType.RECENT)

        return list
    }
}
