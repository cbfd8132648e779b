/*
 * Defines the two sides of the notice editing screen: the view shows the text, guide, saved and
 * error messages and closes itself, while the presenter holds the notice and edited flag, trims
 * lines and sends the text.
 */
package co.elvovik.user.presenter

import co.elvovik.model.FanComment

interface UserNoticeEditContract {
    interface View {
        fun initView(message: String?)
        fun showSavedMessage()
        fun showErrorMessage()
        fun showInputGuideMessage()
        fun finish()
    }

    interface Presenter {
        var notice: FanComment
        var isEdited: Boolean

        fun create()
        fun getLineCount(message: String): Int
        fun removeLine(contents: String, numtoBeRemoved: Int): String
        fun applyLimitLine(contents: String): String
        fun sendNotice(message: String)
        fun sendNoticeWithPush(message: String)
        fun unsubscribe()
    }
}
