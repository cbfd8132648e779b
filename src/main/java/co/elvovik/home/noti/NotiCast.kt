package co.elvovik.home.noti

import androidx.fragment.app.FragmentActivity
import co.elvovik.cast.CastLauncher

/**
 * Opens the cast with the given id.
 */
data class NotiCast(val id: Int) : NoticeDestination() {

    /**
     * The id is passed to CastLauncher as is, with no check here.
     */
    override fun navigate(activity: FragmentActivity) {
        CastLauncher.showCastById(activity, id)
    }
}
