/*
 * Singleton notice destination whose navigate opens the ask-questions screen through a fresh
 * ScreenNavigator.
 */
package co.elvovik.home.noti

import androidx.fragment.app.FragmentActivity
import app.navigation.ScreenNavigator

object NotiHome : NoticeDestination() {

    override fun navigate(activity: FragmentActivity) {
        ScreenNavigator().openAskQuestions(activity)
    }
}
