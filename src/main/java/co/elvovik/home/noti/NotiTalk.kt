package co.elvovik.home.noti

import androidx.fragment.app.FragmentActivity
import co.elvovik.talk.TalkManager

/**
 * Opens the talk detail page for the given talk id.
 */
data class NotiTalk(val id: Int) : NoticeDestination() {

    override fun navigate(activity: FragmentActivity) {
        // The talk id is passed through as is, with no check here.
        TalkManager.loadTalkDetail(activity, id)
    }
}
