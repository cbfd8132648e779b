/*
 * Splits the notice screen: the presenter runs deletion, and the view receives its outcome.
 */
package co.elvovik.user.notice

interface UserNoticeContract {
    interface View {
        fun onFanNoticeDeleted(noticeContents: String)
        fun onFailed()
    }

    interface Presenter {
        fun deleteFanNotice()
        fun unsubscribe()
    }
}
