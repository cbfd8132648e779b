/*
 * Defines the two sides of the SNS edit screen. View lists the UI updates the presenter may drive,
 * and Presenter, also a Lifecycle, receives user events.
 */
package co.elvovik.user.sns

import android.widget.TextView
import core.coroutine.Lifecycle
import co.elvovik.core.model.sns.SnsLinkType
import co.elvovik.core.model.sns.SnsTypeItem

interface SnsEditContract {

    interface View {
        fun showToast(messageRes: Int)
        fun quit()
        fun close()
        fun showQuitDialog()
        fun enableDoneBtn(boolean: Boolean)
        /**
         * With no argument, the default true shows the progress bar.
         */
        fun showProgressBar(visible: Boolean = true)
        fun setSnsList(itemList: List<SnsTypeItem>)
    }

    interface Presenter : Lifecycle {
        override fun create()
        override fun destroy()
        fun quitEdit()
        fun onSnsIdOrUrlInputted(type: SnsLinkType, snsId: String, view: TextView)
        fun getSnsIdList()
        fun saveSnsId()
    }
}
