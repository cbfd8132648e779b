/*
 * Callbacks the presenter uses to switch the progress bar on or off and to hand over loaded
 * notices.
 */
package co.elvovik.settings.notice

import co.elvovik.core.model.notice.NoticeItem

interface NoticeView {
    fun showProgressBar(show: Boolean)

    fun showNotices(itemList: List<NoticeItem>)
}
