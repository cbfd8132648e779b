/*
 * Singleton destination whose navigate creates a ScreenNavigator and calls openNotices with the
 * activity it is given.
 */
package co.elvovik.home.noti

import androidx.fragment.app.FragmentActivity
import app.navigation.ScreenNavigator

/**
 * Opens the notices screen.
 */
object NotiInbox : NoticeDestination() {

    override fun navigate(activity: FragmentActivity) {
        ScreenNavigator().openNotices(activity)
    }
}
