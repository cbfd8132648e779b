package live.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.elvovik.core.model.http.RespVoiceProfile
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.UserItem
import co.elvovik.user.Profile
import core.coroutine.Lifecycle

/**
 * Contract a presenter drives on the live profile screen; implementers also have to satisfy
 * Lifecycle.
 */
interface LiveProfileView: Lifecycle {
    fun getProfile(): Profile

    /**
     * Returns the count as text; user may be left out and then is null.
     */
    fun getMySpoonCount(user: UserItem? = null): String

    fun isFollowing(): Boolean

    fun isMyLiveOnAir(): Boolean

    fun loadLiveSchedule()

    fun clearProfile()

    fun onRefresh()

    fun showFragment(fragment: Fragment)

    fun showAuthor(author: Author)

    fun showEmptyView()

    fun hideProfileHeader()

    /**
     * dialog is nullable, so callers may pass null.
     */
    fun showProfileDialog(dialog: FragmentActivity?)

    fun showSpoonCount(count: Int)

    fun showViewerCount(count: Int)

    fun setMuted(muted: Boolean)

    fun setFollowerCount(count: Int)

    fun setSpoonCount(count: Int)

    fun setVisitorVisible(visible: Boolean)

    fun showEditButton()

    fun hideEditButton()

    fun showScheduleEmpty()

    fun showVoiceProfile(profile: RespVoiceProfile)

    fun hideLoading()

    fun setLiveOnAir(onAir: Boolean)

    fun setFollowEnabled(enabled: Boolean)
}
