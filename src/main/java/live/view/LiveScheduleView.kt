/*
 * Contract for a screen that shows a user's live schedule and profile details. It covers text and
 * counts, the signature cast, fan comments, visitors, SNS links, navigation to users, casts and
 * web pages, and logging. Callers can also show or hide the schedule, switch mode and finish the
 * screen.
 */
package live.view

import co.elvovik.core.model.http.RespVoiceProfile
import co.elvovik.core.model.live.schedule.LiveSchedule
import co.elvovik.core.model.profile.Visitor
import co.elvovik.core.model.sns.SnsTypeItem
import co.elvovik.domain.models.CastItem
import co.elvovik.model.FanComment
import co.elvovik.user.Profile

interface LiveScheduleView {
    fun showTitle(title: String)

    fun showDescription(description: String)

    /**
     * message defaults to null, so a resource id alone is enough.
     */
    fun showToast(resId: Int, message: String? = null)

    fun showDialog(title: String, message: String)

    fun hideKeyboard()

    fun setScore(spoons: Int, image: Int)

    fun showNoSchedule()

    fun setRank(resId: Int)

    fun setCounts(likeTotal: Int, dislikeTotal: Int)

    fun updateCount(count: Int, winner: Int)

    fun showNickname(result: String)

    /**
     * Called with no arguments, show is true and cast is null.
     */
    fun showSignatureCast(show: Boolean = true, cast: CastItem? = null)

    fun hideSignature()

    fun showFanComment(cmt: FanComment)

    fun showProfile(profile: Profile)

    fun showError(cmt: String)

    fun showVoiceProfileDetail(profile: RespVoiceProfile?)

    fun showWebPage(url: String)

    fun showLink(link: String)

    fun onCastStart()

    fun showMessage(code: Int, message: String?)

    fun showLiveRange(startLive: Int, endLive: Int)

    fun onLiveEnded()

    fun showEmptySchedule()

    fun showVisitor(visitor: Visitor)

    fun showProgressBar(isShow: Boolean = true)

    /**
     * list defaults to null, so a schedule can be requested with only the user id and the
     * ownership flag.
     */
    fun showSchedule(userId: Int, isOwner: Boolean, list: Array<LiveSchedule>? = null)

    fun refresh()

    fun setMode(mode: Int)

    fun showUserInfo(userId: Int, userNickname: String)

    fun showCastRoom(castId: Int, scheduleType: Int, title: String)

    fun setSignatureEnabled(enabled: Boolean)

    fun onFinish()

    fun setViewerCount(viewerCount: Int, visitorToday: Int)

    /**
     * Takes any number of key and value pairs, and the values may be null.
     */
    fun trackEvent(vararg params: Pair<String, Any?>)

    fun hideSchedule()

    fun showSnsList(snsItem: List<SnsTypeItem>, show: Boolean)

    fun sendLog(key: String, value: Map<String, String>)

    fun setLoading(isLive: Boolean)
}
