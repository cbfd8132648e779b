package co.elvovik.home.noti

import androidx.fragment.app.FragmentActivity
import co.elvovik.domain.models.Author
import co.elvovik.user.UserMgr

/**
 * Opens the user profile for the given user id.
 */
data class NotiUser(val id: Int) : NoticeDestination() {

    override fun navigate(activity: FragmentActivity) {
        // Builds the Author from the id alone and tags the profile open with "notification".
        UserMgr.startProfile(activity, Author.getInstance(id), from = "notification")
    }
}
