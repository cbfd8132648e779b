/*
 * Gathers actions that open screens, dialogs and purchase flows from a given Activity. Every
 * public method first returns if the activity is finishing, and most then branch on whether the
 * session is logged in, sending logged-out users to a login screen. The session is read from the
 * application's auth manager on first use and then reused. Most screen launches pair the start
 * call with the same slide-in transition. Several use startActivityForResult, so the calling
 * activity receives their results under the request codes passed here.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import account.manager.AuthManager
import analytics.AnalyticsManager
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog as ConfirmDialog2
import app.dialog.MessageDialog2
import app.local.CountryManager
import app.util.SupportUtils
import app.util.createIntent
import app.util.isUnderAge
import storagedetail.CastStorageDetailFragment
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.giftcode.view.GiftCodeActivity
import co.elvovik.home.profile.view.LikeListActivity
import co.elvovik.login.LoginManager
import co.elvovik.profile.edit.ProfileEditActivity
import co.elvovik.settings.SettingsActivity
import co.elvovik.settings.faq.AskQuestionsActivity
import co.elvovik.settings.notice.NoticeActivity
import co.elvovik.store.StoreManager
import co.elvovik.store.itemstore.ItemStoreActivity
import co.elvovik.store.model.EntryPoint
import co.elvovik.user.UserCertification

@Suppress("TooManyFunctions")
class ScreenNavigator {
    /**
     * Lazy, so the application's auth manager is only read when a method first touches session;
     * later reads return the same cached instance.
     */
    private val sessionLazy = lazy { SpoonApplication.authManager }

    fun openAskQuestions(activity: Activity) {
        if (SupportUtils.helpers.isActivityFinishing(activity)) {
            return
        }
        activity.startActivity(Intent(activity, AskQuestionsActivity::class.java))
        activity.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
    }

    @Suppress("NestedBlockDepth")
    fun checkBroadcastPermission(activity: Activity) {
        if (SupportUtils.helpers.isActivityFinishing(activity)) return
        if (session.isLoggedIn) {
            if (CountryManager.instance.isPaymentAuthRequired) {
                if (CountryManager.instance.isKoreaOnly) {
                    val userItem = session.userItem
                    // If no user item is loaded, the let block is skipped and nothing is shown or
                    // opened.
                    userItem?.let { user ->
                        when {
                            // A missing birthday is handled before the age check, because
                            // isUnderAge needs a date. The user is sent to edit the profile first.
                            user.dateOfBirth == null -> {
                                val dialog = ConfirmDialog(
                                    activity = activity,
                                    title = activity.getString(R.string.notification_title),
                                    message = activity.getString(R.string.login_profile_required_birthday_guide)
                                )
                                // Back press cannot dismiss this dialog, so the user must choose
                                // the confirm or the cancel action.
                                dialog.setCancelable(false)
                                dialog.setConfirmAction {
                                    dialog.dismiss()
                                    val intent = createIntent(activity, ProfileEditActivity::class.java)
                                    activity.startActivity(intent)
                                    activity.overridePendingTransition(
                                        R.animator.slide_push_right_in,
                                        R.animator.slide_push_hold
                                    )
                                }
                                dialog.setCancelAction {
                                    dialog.dismiss()
                                }
                                dialog.show()
                            }

                            // Under 14, the gift code opens only if
                            // legalRepresentativeInfoCol is true. Otherwise the user is offered
                            // the parent agreement flow.
                            user.dateOfBirth.isUnderAge(14) -> {
                                // A null agreement counts as not agreed, because only an explicit
                                // true opens the gift code.
                                if (user.agreement?.legalRepresentativeInfoCol == true) {
                                    openGiftCode(activity)
                                } else {
                                    // Cancelling only closes the dialog, because showConfirmDialog
                                    // dismisses before running the empty onCancel.
                                    showConfirmDialog(
                                        activity = activity,
                                        title = activity.getString(R.string.login_profile_under_14_user),
                                        message = activity.getString(R.string.login_profile_under_14_parent_auth_deactive),
                                        onConfirm = {
                                            UserCertification.startParentAgreement(activity)
                                        },
                                        onCancel = { /* no-op */ }
                                    )
                                }
                            }

                            else -> {
                                openGiftCode(activity)
                            }
                        }
                    }
                } else {
                    openGiftCode(activity)
                }
            } else {
                // Both permission strings are joined with a newline into one message, and the
                // second is formatted through the support helper.
                val dialog = ConfirmDialog2(
                    activity,
                    activity.getString(R.string.common_authenticate),
                    activity.getString(R.string.popup_live_no_permission_q) + "\n" +
                    SupportUtils.helpers.getFormattedSupportString(R.string.popup_live_no_permission_q2)
                )
                dialog.setConfirmAction {
                    // Payment certification starts before the dialog is dismissed.
                    UserCertification.certifyPayment(activity)
                    dialog.dismiss()
                }
                dialog.setOnCancelListener { dialog.dismiss() }
                dialog.show()
            }
        } else {
            LoginManager.openLoginActivityForResult(activity)
        }
    }

    fun openUserProfile(activity: Activity) {
        if (SupportUtils.helpers.isActivityFinishing(activity)) {
            return
        }
        if (session.isLoggedIn) {
            // Logged-in users are sent to customer support through the support helper rather than
            // to a profile screen.
            SupportUtils.helpers.openCustomerSupport(activity)
        } else {
            LoginManager.openLoginActivityForResult(activity)
        }
    }

    fun openItemStore(activity: Activity, landingLocation: Int = 0) {
        if (SupportUtils.helpers.isActivityFinishing(activity)) {
            return
        }
        if (session.isLoggedIn) {
            val intent = Intent(activity, ItemStoreActivity::class.java)
            // landingLocation defaults to 0 and travels as "landing_location". The result comes
            // back under request code 20356.
            intent.putExtra("landing_location", landingLocation)
            activity.startActivityForResult(intent, 20356)
        } else {
            // This path uses openLoginActivity, not the openLoginActivityForResult used by most
            // other methods here.
            LoginManager.openLoginActivity(activity)
        }
    }

    fun openNotices(activity: Activity) {
        if (SupportUtils.helpers.isActivityFinishing(activity)) {
            return
        }
        activity.startActivity(createIntent(activity, NoticeActivity::class.java))
        activity.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
    }

    fun openSettings(activity: Activity) {
        if (SupportUtils.helpers.isActivityFinishing(activity)) {
            return
        }
        // Started for result under request code 20355, so the caller is told when settings closes.
        activity.startActivityForResult(Intent(activity, SettingsActivity::class.java), 20355)
        activity.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
    }

    fun openLikeList(activity: Activity) {
        if (SupportUtils.helpers.isActivityFinishing(activity)) {
            return
        }
        if (session.isLoggedIn) {
            val userId = session.userId
            // A userId of -1 is treated as no id, and then no list screen is started.
            if (userId != -1) {
                activity.startActivityForResult(
                    Intent(activity, LikeListActivity::class.java).putExtra("user_id", userId),
                    1235
                )
            }
            activity.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
        } else {
            LoginManager.openLoginActivityForResult(activity)
        }
    }

    fun openLiveSetup(activity: Activity) {
        if (SupportUtils.helpers.isActivityFinishing(activity)) {
            return
        }
        // No login check is made here: the country's privacy URL opens in an external handler.
        SupportUtils.helpers.openExternalUrl(activity, CountryManager.instance.privacyUrl)
    }

    fun showLocationPopup(activity: Activity, castId: Int, userId: Int, location: String) {
        // A negative castId returns without showing anything. userId and location pass through
        // unchanged.
        if (SupportUtils.helpers.isActivityFinishing(activity) || castId < 0) {
            return
        }
        CastStorageDetailFragment.show(CastStorageDetailFragment.newInstance(userId, castId, location), activity)
    }

    /**
     * There is no finishing check here; both callers in checkBroadcastPermission have already made
     * it.
     */
    private fun openGiftCode(activity: Activity) {
        activity.startActivity(Intent(activity, GiftCodeActivity::class.java))
        activity.overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
    }

    fun openSpoonCharging(activity: Activity) {
        if (SupportUtils.helpers.isActivityFinishing(activity)) {
            return
        }
        if (session.isLoggedIn) {
            // The purchase starts with the "Side Menu View" source and the MENU entry point, and
            // the same source is then logged as an in-app impression.
            StoreManager.startPurchase(
                activity,
                "Side Menu View",
                EntryPoint.MENU
            )
            AnalyticsManager.trackInAppImpression("Spoon Charging", "Side Menu View")
        } else {
            LoginManager.openLoginActivity(activity)
        }
    }

    /**
     * Every session read goes through the lazy holder, so the auth manager is fetched once per
     * ScreenNavigator instance.
     */
    private val session: AuthManager
        get() = sessionLazy.value

    /**
     * Callers supply only the text and two callbacks. A touch outside does not cancel the dialog,
     * and both paths dismiss it before running their callback.
     */
    private fun showConfirmDialog(
        activity: Activity,
        title: String,
        message: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {
        val dialog = MessageDialog2(activity, title, message, true).apply {
            setCanceledOnTouchOutside(false)
            setConfirmAction {
                dismiss()
                onConfirm.invoke()
            }
            // A cancel, such as a back press, also dismisses the dialog and then runs onCancel.
            setOnCancelListener {
                dismiss()
                onCancel.invoke()
            }
        }
        dialog.show()
    }
}
