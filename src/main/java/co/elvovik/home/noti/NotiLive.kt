package co.elvovik.home.noti

import androidx.fragment.app.FragmentActivity
import co.elvovik.live.LiveStarter

/**
 * Opens the live broadcast with the given id.
 */
data class NotiLive(val id: Int) : NoticeDestination() {

    override fun navigate(activity: FragmentActivity) {
        // fromLogName records "notification_live" as the source of this start.
        LiveStarter.subscribeToLiveById(activity, id, location = "notification_live")
    }
}
