/*
 * Singleton destination whose navigate does the same as NotiInbox, calling
 * ScreenNavigator().openNotices on the given activity.
 */
package co.elvovik.home.noti

import androidx.fragment.app.FragmentActivity
import app.navigation.ScreenNavigator

/**
 * Opens the notices screen.
 */
object NotiSettings : NoticeDestination() {

    override fun navigate(activity: FragmentActivity) {
        ScreenNavigator().openNotices(activity)
    }
}
