package app.notice

import co.elvovik.core.model.notice.NoticeItem

/**
 * NoticePresenter calls scrollToNext every 3 seconds while unpaused.
 */
interface NoticeListView {

    /** 노티스 리스트를 새로고침한다. */
    fun showNotices(notices: List<NoticeItem>? = null)

    /** 노티스 리스트를 비운다. */
    fun clear()

    /** 캐러셀 다음 아이템으로 스크롤한다. */
    fun scrollToNext()
}
