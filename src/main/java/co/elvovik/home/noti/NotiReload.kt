package co.elvovik.home.noti

import androidx.fragment.app.FragmentActivity

/**
 * Triggers the reload callback on the activity if it implements [Reloadable].
 */
object NotiReload : NoticeDestination() {

    /** Implemented by activities that can handle this destination. */
    interface Reloadable {
        fun reload()
    }

    /**
     * Does nothing for other activities; NotificationsActivity forwards this to onRewardClick.
     */
    override fun navigate(activity: FragmentActivity) {
        (activity as? Reloadable)?.reload()
    }
}
