/*
 * Contract that a live profile screen implements. It covers profile data, follow and on-air state,
 * schedule loading, counts, and the visibility of the header, visitors, loading and menus. As a
 * Lifecycle it also carries lifecycle behaviour.
 */
package live.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.elvovik.core.model.http.RespVoiceProfile
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.UserItem
import co.elvovik.user.Profile
import core.coroutine.Lifecycle

interface LiveProfileView: Lifecycle {
    fun getProfile(): Profile

    /**
     * The user argument may be left out and defaults to null. The count comes back as a String.
     */
    fun getMySpoonCount(user: UserItem? = null): String

    fun isFollowing(): Boolean

    fun isMyLiveOnAir(): Boolean

    fun loadLiveSchedule()

    fun clearProfile()

    fun onRefresh()

    fun showSubscribe(fragment: Fragment)

    fun showProfile(author: Author)

    fun showEmptyView()

    fun hideProfileHeader()

    /**
     * Starts the profile owner's live in the given activity.
     */
    fun showProfileDialog(dialog: FragmentActivity)

    fun showSpoonCount(count: Int)

    fun showViewerCount(count: Int)

    fun setMuted(muted: Boolean)

    fun openUserList(count: Int)

    fun setSpoonCount(count: Int)

    fun setVisitorVisible(visible: Boolean)

    fun showEditButton()

    fun showUserMenu()

    fun showScheduleEmpty()

    fun showVoiceProfile(profile: RespVoiceProfile?)

    fun hideLoading()

    fun setLiveOnAir(onAir: Boolean)

    fun showProfileImage(enabled: Boolean)
}
