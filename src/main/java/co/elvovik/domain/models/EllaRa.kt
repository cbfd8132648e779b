package co.elvovik.domain.models

import co.elvovik.core.model.notice.NoticeItem
import app.talk.EllaRaCellType

class EllaRa(
    val joinedList: List<TalkItem>? = null,
    val followingList: List<TalkItem>? = null,
    val popularList: List<TalkItem>? = null,
    val recentList: List<TalkItem>? = null,
    val notice: List<NoticeItem>? = null
) {
    /**
     * Notice is not checked, so a home with only notices still counts as empty.
     */
    fun isEmpty(): Boolean = this.joinedList.isNullOrEmpty()
        && this.followingList.isNullOrEmpty()
        && this.popularList.isNullOrEmpty()
        && this.recentList.isNullOrEmpty()

    /**
     * Sections keep this fixed order. With every list null or empty the result is just [RECENT],
     * so it is never empty.
     */
    fun getList(): List<EllaRaCellType> {
        val list = ArrayList<EllaRaCellType>()

        if (!joinedList.isNullOrEmpty()) {
            list.add(EllaRaCellType.JOINED)
        }

        if (!followingList.isNullOrEmpty()) {
            list.add(EllaRaCellType.FOLLOWING)
        }

        if (!popularList.isNullOrEmpty()) {
            list.add(EllaRaCellType.POPULAR)
        }

        if (!notice.isNullOrEmpty()) {
            list.add(EllaRaCellType.BANNER)
        }

        // The recent section is always shown, even when empty
        list.add(EllaRaCellType.RECENT)

        return list
    }
}
