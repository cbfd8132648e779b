/*
 * Presenter-side contract: lifecycle, pausing the carousel and supplying notices, where
 * NoticePresenter treats null as a request to load them.
 */
package app.notice

import co.elvovik.core.model.notice.NoticeItem
import core.coroutine.Lifecycle

interface NoticeView2 : Lifecycle {
    fun setPaused(isPaused: Boolean)

    fun showNotices(notices: List<NoticeItem>?)
}
