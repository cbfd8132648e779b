/*
 * Opens user-facing screens: the full profile, the mini profile dialog, fan-board messages and
 * user notices. Both profile paths return early for a destroyed or null activity or a staff user,
 * and send logged-out users to login first. The full profile also rejects deactivated users and
 * reuses the current ProfileActivity when its ProfileFragment is found. Screens opened as
 * activities slide in while the old screen holds.
 */
package co.elvovik.user

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.util.SupportUtils
import app.util.ToastUtil
import app.util.createIntent
import account.manager.AuthManager
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.StreamType
import co.elvovik.domain.models.Author
import co.elvovik.home.profile.view.ProfileFragment
import co.elvovik.login.ActionType
import co.elvovik.login.LoginManager
import co.elvovik.model.FanComment
import co.elvovik.model.NotiData
import co.elvovik.user.notice.UserNoticeActivity

object UserMgr {

    private val authManager: AuthManager by lazy { SpoonApplication.authManager }

    const val LIKE_CAST_LIST = 1235

    const val VOICE_PROFILE = 1233

    /**
     * 프로필 수정 화면 RequestCode
     */
    const val EDIT_PROFILE = 1239

    /**
     * 생년월일 입력 화면 RequestCode
     */
    const val ENTER_BIRTHDAY_FOR_UNDER_13 = 1240

    /**
     * SNS 프로필 화면 RequestCode
     */
    const val SNS_PROFILE = 1241

    /**
     * [user]의 유저 프로필 Activity 실행
     *
     * @param activity [FragmentActivity]
     */
    /** Opens the profile of [user]; [from] names the screen it was opened from. */
    @JvmStatic
    fun startProfile(activity: FragmentActivity?, user: Author?, from: String?) =
        startProfile(activity, user, location = from)

    @JvmStatic
    @JvmOverloads
    fun startProfile(
        activity: FragmentActivity?,
        user: Author?,
        spoonType: StreamType? = null,
        comment: FanComment? = null,
        isProfileShareEvent: Boolean? = null,
        tab: String? = null,
        location: String? = null,
        enterAnim: Int = R.animator.slide_push_right_in,
        collapseAppbar: Boolean = false,
    ) {
        if (SupportUtils.isActivityDestroyed(activity) || user == null || activity == null) {
            return
        }
        if (!authManager.isLoggedIn()) {
            // Logged out: login starts with the USER_PROFILE action and the user id and tab (empty
            // string when tab is null) as parameters.
            LoginManager.startLoginWithAction(
                activity, ActionType.USER_PROFILE, mapOf(
                    "user_id" to user.id.toString(),
                    "tab" to (tab ?: ""),
                )
            )
            return
        } else if (user.isStaff) {
            return
        }

        // Deactivated users get a toast and no navigation.
        if (user.isLeaveUser) {
            ToastUtil.showToast(R.string.result_deactivate_user)
            return
        }

        // Throws ClassCastException unless activity is an AppCompatActivity. A found
        // "ProfileFragment" means the host is treated as a ProfileActivity and reused instead of
        // stacking another one.
        val fragmentProfile = (activity as AppCompatActivity).supportFragmentManager.findFragmentByTag("ProfileFragment") as ProfileFragment?

        if (fragmentProfile != null) {
            (activity as ProfileActivity).startUserProfile(user, location)
        } else {
            // Every extra is passed even when null; collapse_appbar is always set.
            activity.startActivity(
                createIntent(
                    activity,
                    ProfileActivity::class.java,
                    arrayOf<Pair<String, Any?>>(
                        "user" to user,
                        "start_spoon_type" to spoonType,
                        "fan_comment" to comment,
                        "profile_share_event" to isProfileShareEvent,
                        "tab" to tab,
                        "location" to location,
                        "collapse_appbar" to collapseAppbar,
                    )
                )
            )

            // The new screen enters with enterAnim while the current one holds.
            activity.overridePendingTransition(
                enterAnim,
                R.animator.slide_push_hold
            )
        }
    }


    @JvmStatic
    fun startMiniProfile(
        activity: FragmentActivity?,
        user: Author,
        location: TrackLocation,
        isLive: Boolean = false,
    ) {
        // Unlike startProfile, staff are filtered before the login check, so a logged-out user
        // tapping staff sees no login prompt.
        if (SupportUtils.isActivityDestroyed(activity) || user.isStaff || activity == null) {
            return
        }

        if (!authManager.isLoggedIn()) {
            // Logged out: login opens for a result, with no pending action attached.
            LoginManager.openLoginActivityForResult(activity)
            return
        }

        // While a fragment tagged "fragment_profile" exists, no mini profile is shown on top of
        // it.
        if (activity.supportFragmentManager.findFragmentByTag("fragment_profile") != null) {
            return
        }

        // Read from the intent that launched the host activity, false when absent.
        val isLivePublic = activity.intent.getBooleanExtra("live_public", false)

        // An IllegalStateException from tracking or showing is printed and swallowed; if showing
        // throws, the entry event is already tracked though no dialog appears.
        try {
            AnalyticsManager.trackEvent(
                "mini_profile_entry",
                null,
                AnalyticsProvider.AMPLITUDE
            )
            UserProfileDialog.show(activity, user, isLivePublic, location, isLive)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /** Opens the messages of board comment [comment] on the board of user [boardOwnerId]. */
    @JvmStatic
    fun startUserBoardMessage(activity: Activity?, comment: FanComment, boardOwnerId: Int) {
        // A null activity makes this a no-op.
        activity?.apply {
            startActivity(
                createIntent(
                    this,
                    UserBoardMessageActivity::class.java,
                    arrayOf<Pair<String, Any?>>("fan_comment" to comment, "board_owner_id" to boardOwnerId)
                )
            )
            overridePendingTransition(
                R.animator.slide_push_right_in,
                R.animator.slide_push_hold
            )
        }
    }

    /**
     * Opens [user]'s profile: the mini profile inside a live popup ([isLivePopup]), the profile
     * screen otherwise.
     */
    @JvmStatic
    fun startProfileWithPopup(activity: FragmentActivity?, user: Author?, isLivePopup: Boolean) {
        // A null user does nothing; the live popup path shows the mini profile under LIVE_JALNENIA
        // with isLive set.
        if (user == null) return
        if (isLivePopup) {
            startMiniProfile(activity, user, TrackLocation.LIVE_JALNENIA, isLive = true)
        } else {
            // The cast to String? selects the three-argument overload taking from; a bare null
            // would be ambiguous with the overload whose third parameter is a StreamType.
            startProfile(activity, user, null as String?)
        }
    }

    /** Shows the fan board title: the toolbar title of [activity] (tv_toolbar_title) reads "Fan board". */
    @JvmStatic
    fun showFanBoardTitle(activity: Activity?) {
        // Nothing happens when the activity or the title view is missing.
        activity?.findViewById<TextView>(R.id.tv_toolbar_title)?.apply {
            setText(R.string.profile_fan_board)
            visibility = View.VISIBLE
        }
    }

    /** Shows the author of [comment] (the manager label for staff) as the toolbar title of [activity]. */
    @JvmStatic
    fun setBoardTitle(activity: Activity?, comment: FanComment) {
        val title = activity?.findViewById<TextView>(R.id.tv_toolbar_title) ?: return
        // A null author compares as non-staff, so the comment's userName is shown.
        if (comment.author?.isStaff == true) {
            title.setText(R.string.spoon_manager)
        } else {
            title.text = comment.userName
        }
    }

    /**
     * Opens the messages of board comment [comment] inside the fan board popup of [activity] (a
     * UserBoardProfileActivity); back returns to the board.
     */
    @JvmStatic
    fun showUserBoardMessageFragment(activity: FragmentActivity?, comment: FanComment, boardOwnerId: Int) {
        if (activity == null || SupportUtils.isActivityDestroyed(activity)) return
        // Added rather than replaced, so the board stays underneath; the back-stack entry lets
        // back remove just this fragment.
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.container, UserBoardMessageFragment.newInstance(comment, boardOwnerId, true), UserBoardMessageFragment.TAG)
            .addToBackStack(UserBoardMessageFragment.TAG)
            .commit()
    }

    @JvmStatic
    fun startUserNotice(activity: Activity?, data: NotiData?) {
        // A null data or user still launches the notice, with null contents.
        val comment = FanComment(contents = data?.user?.description)
        activity?.apply {
            startActivity(
                createIntent(
                    this,
                    UserNoticeActivity::class.java,
                    arrayOf<Pair<String, Any?>>("notice_message" to comment)
                )
            )
            overridePendingTransition(
                R.animator.slide_push_right_in,
                R.animator.slide_push_hold
            )
        }
    }
}
