/*
 * Handles phone-number login and sign-up as a singleton SnsLogin. prepareSignUp fetches a Firebase
 * messaging token and passes it to openSignUpAgreement, which stores the sign-up item and posts an
 * agreement event. loginWithPhone and signUp run their auth calls on the io scheduler, deliver
 * results on the main scheduler and add each subscription to the shared disposables. Outcomes fan
 * out to loginManager notifications (login result, canceled, SNS state), toasts, dialogs and
 * EventBus posts. A dormant account can be restored through a dialog that then calls
 * loginWithPhone again.
 */
package co.elvovik.login

import android.util.Log
import co.elvovik.R
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.auth.LoginType
import co.elvovik.domain.exceptions.AlreadyExistException
import co.elvovik.domain.exceptions.BanUserException
import co.elvovik.domain.exceptions.BlockUserException
import co.elvovik.domain.exceptions.DormantUserException
import co.elvovik.domain.exceptions.NotExistUserException
import co.elvovik.domain.exceptions.NotRejoinableException
import co.elvovik.domain.exceptions.UnauthorizedException
import co.elvovik.domain.models.UserItem
import co.elvovik.model.AgreementSignUpItem
import co.elvovik.server.model.createLogin
import co.elvovik.server.model.createSignUp
import com.google.firebase.messaging.FirebaseMessaging
import app.dialog.ConfirmDialog
import app.error.mapping.code
import app.events.Event
import app.events.EventBus
import io.reactivex.rxkotlin.addTo
import app.util.SupportUtils
import app.util.ToastUtil

object PhoneLogin : SnsLogin() {

    private const val TAG = "PhoneLogin"

    override val loginType = LoginType.PHONE

    override fun prepareLogin() {}

    /**
     * Sign-up goes on after any outcome of the token fetch: only the success listener passes the
     * fetched token, while the failure and cancel listeners log first and then open the agreement
     * anyway, so a failed fetch never blocks the user.
     */
    fun prepareSignUp() {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                openSignUpAgreement(loginType, loginManager.getProfileDraft(), token)
            }.addOnFailureListener { e ->
                logger.logFailure(LogEvent.APP_STARTING, TAG + ".prepareSignUp", e, "failed")
                openSignUpAgreement(loginType, loginManager.getProfileDraft(), "")
            }.addOnCanceledListener {
                logger.logEvent(
                    LogEvent.APP_STARTING,
                    mapOf(
                        "type" to TAG + ".prepareSignUp",
                        "data" to "canceled"
                    )
                )
                openSignUpAgreement(loginType, loginManager.getProfileDraft(), "")
            }
    }

    override fun connect(onUserInfo: (isLogin: Boolean) -> Unit) {}

    /**
     * Phone and password default to the values held by authManager, so a retry can pass just the
     * token. The password is copied into the profile draft before the request. An existing session
     * uses silentSignIn with the built payload; otherwise signIn also gets the raw phone and
     * password. checkSignin marks a background check, and several failure paths then skip
     * notifyLoginResult(false).
     */
    fun loginWithPhone(
        fcmToken: String,
        phoneNumber: String = authManager.getPhone(),
        password: String = authManager.getPassword(),
        checkSignin: Boolean = false,
        isNewUser: Boolean = false
    ) {
        Log.d(TAG, "[spoon][PhoneLogin] login - phoneNumber: $phoneNumber, fcmToken: $fcmToken, checkSignin: $checkSignin")
        loginManager.getProfileDraft().passWord = password
        loginManager.notifyLoginStart()
        val login = createLogin(loginType.title, phoneNumber, fcmToken, password)
        (
            if (authManager.isLoggedIn()) {
                authManager.silentSignIn(loginType, login)
            } else {
                authManager.signIn(loginType, phoneNumber, password, login)
            }
            )
            .subscribeOn(helper.ioScheduler)
            .observeOn(helper.mainScheduler)
            .subscribe(
                { user: UserItem ->
                    Log.d(TAG, "[spoon][PhoneLogin] login - success: " + user)
                    onLoggedIn(user, checkSignin, isNewUser)
                },
                { throwable ->
                    Log.d(TAG, "[spoon][PhoneLogin] login - failed: " + throwable.message)
                    // Each recognised exception type gets its own handler; anything else,
                    // including unauthorized and HTTP errors, goes to onLoginFailed.
                    if (throwable is NotRejoinableException) {
                        showRejoinLimit(checkSignin)
                    } else if (throwable is DormantUserException) {
                        val user = throwable.user
                        // The dialog needs the jwt from the exception and the user's restore key
                        // to restore the account before logging in again.
                        showDeactivateDialog(phoneNumber, password, fcmToken, checkSignin, user, throwable.jwtToken)
                    } else if (throwable is BlockUserException) {
                        loginManager.onUserBlocked(checkSignin)
                    } else if (throwable is BanUserException) {
                        onBannedUserLoggedIn(throwable, checkSignin)
                    } else if (throwable is NotExistUserException) {
                        onUserNotExist(throwable, checkSignin)
                    } else {
                        onLoginFailed(throwable, checkSignin)
                    }
                }
            )
            .addTo(disposables)
    }

    private fun onLoggedIn(user: UserItem, checkSignin: Boolean, isNewUser: Boolean) {
        Log.d(TAG, "[spoon][PhoneLogin] onLoggedIn - user: " + user)
        // Restoring the account key and saving push settings happen only when the server reports
        // auth success.
        if (user.isAuthSuccess) {
            loginManager.restoreAccountKey()
            settings.savePushSettings(user.pushSettings)
        }

        // A background check that did not authenticate posts no event and sends no login result.
        // For example, checkSignin=true with isAuthSuccess=false gives true and skips the block,
        // while checkSignin=false always enters it.
        val localCheckSignin = checkSignin && !user.isAuthSuccess
        if (!localCheckSignin) {
            // a new user's login posts its own success event id
            val event = if (isNewUser) 66 else 5
            EventBus.post(Event(event, Any()))
            loginManager.notifyLoginResult(true, checkSignin)
        }

        // These two notifications run on every successful response, whether or not the block above
        // ran.
        loginManager.notifyLoginCanceled(true)
        loginManager.notifySnsState(true)
    }

    override fun signUp(loginInfo: LoginInfo, fcmToken: String, serviceAgreement: ServiceAgreement?) {
        // The payload carries the optional agreement and a literal false flag. Success goes to
        // onSignUpSuccess and any error to onSignUpError.
        val login = createSignUp(loginType.title, loginInfo, fcmToken, serviceAgreement, false)

        authManager.signInPhone(loginInfo, login)
            .subscribeOn(helper.ioScheduler)
            .observeOn(helper.mainScheduler)
            .subscribe(
                { user: UserItem ->
                    onSignUpSuccess(user)
                },
                { throwable: Throwable ->
                    Log.e(TAG, "[spoon][PhoneLogin] signUp - failed: " + throwable.message, throwable)
                    onSignUpError(throwable)
                }
            )
            .addTo(disposables)
    }

    /**
     * Reports failure on all three channels no matter what checkSignin is, unlike onLoginFailed.
     */
    override fun onUserNotExist(exception: NotExistUserException, checkSignin: Boolean) {
        ToastUtil.showToast(R.string.login_signup_info_not_register)
        loginManager.notifyLoginResult(false, false)
        loginManager.notifyLoginCanceled(false)
        loginManager.notifySnsState(false)
    }

    /**
     * Picks one message: wrong credentials for UnauthorizedException, a non-cancelable
     * block-account dialog for HTTP 403, a connection message for code 9998, and a generic failure
     * toast for anything else.
     */
    private fun onLoginFailed(throwable: Throwable, checkSignin: Boolean) {
        if (throwable is UnauthorizedException) {
            ToastUtil.showToast(R.string.result_wrong_account_info)
        } else if (throwable.code() == 403) {
            ConfirmDialog(
                LoginManager.getCurrentActivity(),
                SupportUtils.getFormattedSupportString(
                    R.string.popup_block_account
                ),
                false
            ).show()
        } else if (throwable.code() == 9998) { // server connection failure
            ToastUtil.showToast(R.string.server_connect_fail_msg)
        } else {
            ToastUtil.showToast(R.string.result_failed)
        }
        // A failed background check sends nothing to login-result listeners, but canceled and SNS
        // state are still reset.
        if (!checkSignin) {
            loginManager.notifyLoginResult(false, false)
        }
        loginManager.notifyLoginCanceled(false)
        loginManager.notifySnsState(false)
    }

    private fun showDeactivateDialog(
        phone: String,
        password: String,
        fcmToken: String,
        checkSignin: Boolean,
        user: UserItem,
        jwtToken: String
    ) {
        val activity = loginManager.getActiveActivity()

        val title = activity.getString(R.string.login_deactivate_title)
        val description = activity.getString(R.string.login_deactivate_decription)

        val confirm = ConfirmDialog(activity, title, description)
        // The dialog can't be cancelled, so the user must pick restore or decline. Restore
        // dismisses it first and calls restoreAccount. On completion it retries loginWithPhone
        // with the same credentials, leaving isNewUser at its default.
        confirm.setCancelable(false)
        confirm.setPositiveButton(R.string.login_deactivate_restore)
        confirm.setPositiveClickListener {
            confirm.dismiss()

            restoreAccount(jwtToken, user.restorekey, checkSignin) {
                loginWithPhone(
                    fcmToken,
                    phone,
                    password,
                    checkSignin
                )
            }
        }
        // Declining ends the attempt: the login result goes out only for a non-background login,
        // and canceled is always sent as false.
        confirm.setNegativeClickListener {
            confirm.dismiss()
            if (!checkSignin) {
                loginManager.notifyLoginResult(false, false)
            }
            loginManager.notifyLoginCanceled(false)
        }
        confirm.show()
    }

    private fun onSignUpSuccess(user: UserItem) {
        Log.d(TAG, "[spoon][PhoneLogin] signUp - success: " + user)
        // handleSignUpSuccess runs before notifyLoginCanceled(true), so result listeners are told
        // first.
        handleSignUpSuccess(user)
        loginManager.notifyLoginCanceled(true)
    }

    private fun handleSignUpSuccess(user: UserItem) {
        val currentActivity = LoginManager.getCurrentActivity()
        // A user blocked at sign-up gets a toast and a failed result. Otherwise the activity
        // intent gets the spoon_sign_in extra (skipped when the intent is null), the account key
        // is restored, event 5 is posted and success is reported.
        if (user.isBlock) {
            ToastUtil.showToast(R.string.result_block_user_message)
            loginManager.notifyLoginResult(false, true)
        } else {
            val intent = currentActivity.intent
            intent?.putExtra("spoon_sign_in", true)
            loginManager.restoreAccountKey()
            loginManager.setLoggedOut(true)
            EventBus.post(Event(5, Any()))
            loginManager.notifyLoginResult(true, true)
        }
    }

    private fun onSignUpError(throwable: Throwable) {
        val activity = loginManager.getActiveActivity()
        if (throwable is NotRejoinableException) {
            showRejoinLimit(false)
        } else if (throwable is AlreadyExistException) {
            val isActivityFinishing = SupportUtils.isActivityFinishing(activity)

            // An already-registered account shows a dialog whose dismissal resets the UI. If the
            // activity is finishing, the dialog is skipped and the UI is reset at once, so
            // resetLoginUi runs once either way.
            if (!isActivityFinishing) {
                val confirm = ConfirmDialog(
                    activity,
                    SupportUtils.getFormattedSupportString(
                        R.string.popup_registered_account
                    ),
                    false
                )
                confirm.setOnDismissListener {
                    resetLoginUi()
                }
                confirm.show()
            } else {
                resetLoginUi()
            }
        } else if (throwable is BanUserException) {
            onBannedUserLoggedIn(throwable, false)
        } else {
            // Codes 400 and 408 reset the UI without the generic failure toast; any other code
            // shows the toast first.
            if (throwable.code() != 400 && throwable.code() != 408) {
                ToastUtil.showToast(R.string.result_failed)
            }
            resetLoginUi()
        }
    }

    private fun resetLoginUi() {
        // Canceled is sent before the failed result, and the result's second flag is true.
        loginManager.notifyLoginCanceled(false)
        loginManager.notifyLoginResult(false, true)
    }

    override fun openSignUpAgreement(loginType: LoginType, loginInfo: LoginInfo, fcmToken: String) {
        val agreementSignUpItem = AgreementSignUpItem(loginType.title, loginInfo, fcmToken)
        // The sign-up item is stored in loginManager before the event is posted, so a receiver can
        // read it. With no agreement on the profile, the event carries the sign-up item (46); with
        // one, it carries the agreement itself (47).
        loginManager.setSignUpItem(agreementSignUpItem)
        val serviceAgreement = loginInfo.userItem.agreement
        EventBus.post(
            if (serviceAgreement == null) {
                Event(46, agreementSignUpItem)
            } else {
                Event(47, serviceAgreement)
            }
        )
    }
}
