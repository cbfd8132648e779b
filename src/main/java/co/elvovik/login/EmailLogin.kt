/*
 * Runs email and password login through the auth manager and reports the outcome through the login
 * manager's notifications. The request runs on the helper's subscribe scheduler and is observed on
 * its observe scheduler. Success goes to onLoggedIn, and errors branch by exception type into the
 * rejoin limit, the dormant-account restore dialog, the block and ban handlers, the missing-user
 * toast or a generic failure. The checkLoginVerify flag is passed along each path and changes
 * which result notifications fire. A restored dormant account re-runs login with the same
 * credentials.
 */
package co.elvovik.login

import co.elvovik.R
import co.elvovik.core.model.auth.LoginType
import co.elvovik.domain.exceptions.BanUserException
import co.elvovik.domain.exceptions.BlockUserException
import co.elvovik.domain.exceptions.DormantUserException
import co.elvovik.domain.exceptions.NotExistUserException
import co.elvovik.domain.exceptions.NotRejoinableException
import co.elvovik.domain.exceptions.UnauthorizedException
import co.elvovik.domain.models.UserItem
import co.elvovik.server.model.createLogin
import app.dialog.ConfirmDialog
import app.error.mapping.code
import app.events.Event
import app.events.EventBus
import io.reactivex.rxkotlin.addTo
import app.util.SupportUtils
import app.util.ToastUtil

object EmailLogin: SnsLogin() {
    override val loginType: LoginType = LoginType.EMAIL

    /**
     * These do nothing for email login, and connect never invokes onUserInfo, so a caller waiting
     * on that callback gets no answer.
     */
    override fun prepareLogin() {
    }

    override fun connect(onUserInfo: (isSuccessGetUserInfo: Boolean) -> Unit) {
    }

    /**
     * The flag is ignored here, so the failed result is reported even during a verify check,
     * unlike onLoginFailed.
     */
    override fun onUserNotExist(t: NotExistUserException, checkLoginVerify: Boolean) {
        ToastUtil.showToast(R.string.result_no_email_check)
        loginManager.notifyLoginResult(false, false)
        loginManager.notifyLoginCanceled(false)
        loginManager.notifySnsState(false)
    }

    /**
     * UnauthorizedException is checked first. Otherwise the error's code chooses the message: 403
     * shows a dialog with the block-account text, 9998 shows the server-connect failure toast, and
     * any other code gets the generic failure toast.
     */
    private fun onLoginFailed(e: Throwable, checkLoginVerify: Boolean) {
        if (e is UnauthorizedException) {
            ToastUtil.showToast(R.string.result_wrong_account_info)
        } else if (e.code == 403) {
            ConfirmDialog(
                loginManager.currentActivity,
                SupportUtils.getString(R.string.popup_block_account),
                false
            ).show()
        } else if (e.code == 9998) {
            ToastUtil.showToast(R.string.server_connect_fail_msg)
        } else {
            ToastUtil.showToast(R.string.result_failed)
        }

        // During a verify check the failed result is not reported, but the cancel and SNS states
        // are still set to false.
        if (!checkLoginVerify) {
            loginManager.notifyLoginResult(false, false)
        }
        loginManager.notifyLoginCanceled(false)
        loginManager.notifySnsState(false)
    }

    /**
     * The dialog can't be cancelled, so the user must pick a button. Restore uses the jwtToken and
     * the user's restore key, then calls login again with the same fcmToken, credentials and flag.
     * The negative button reports failure the same way onLoginFailed does.
     */
    private fun showDeactivatedDialog(
        email: String,
        password: String,
        fcmToken: String,
        checkSignIn: Boolean,
        user: UserItem,
        jwtToken: String
    ) {
        val activeActivity = loginManager.activeActivity
        val title = activeActivity.getString(R.string.login_deactivate_title)
        val message = activeActivity.getString(R.string.login_deactivate_decription)
        val dialog = ConfirmDialog(activeActivity, title, message).apply {
            setCancelable(false)
            setPositiveText(R.string.login_deactivate_restore)
            setOnPositiveClick {
                dismiss()
                restoreAccount(jwtToken, user.restorekey, checkSignIn) {
                    login(fcmToken, email, password, checkSignIn)
                }
            }
            setOnNegativeClick {
                dismiss()
                if (!checkSignIn) {
                    loginManager.notifyLoginResult(false, false)
                }
                loginManager.notifyLoginCanceled(false)
            }
        }

        dialog.show()
    }

    /**
     * The defaults read the stored login key and password from authManager, so a re-login can pass
     * only fcmToken. notifyLoginStart fires before the request is built.
     */
    fun login(
        fcmToken: String,
        email: String = authManager.loginKey,
        password: String = authManager.getPassword(),
        checkLoginVerify: Boolean = false
    ) {
        "[spoon][EmailLogin] login: email : $email fcmToken : $fcmToken checkSignin : $checkLoginVerify"
        loginManager.notifyLoginStart()

        val req = createLogin(LoginType.EMAIL.title, email, fcmToken, password)
        // An existing session signs in silently with the same request, and otherwise a full signIn
        // sends the credentials as well.
        val disposable = when {
            authManager.isLoggedIn() -> authManager.silentSignIn(loginType, req)
            else -> authManager.signIn(loginType, email, password, req)
        }.subscribeOn(helper.subscribeScheduler()).observeOn(helper.observeScheduler()).subscribe(
            { user ->
                onEmailLoginSuccess(checkLoginVerify, user)
            },
            { e ->
                onEmailLoginError(checkLoginVerify, email, password, fcmToken, e)
            }
        )

        // The subscription is tracked in disposables along with the object's other subscriptions.
        disposable.addTo(disposables)
    }

    private fun onEmailLoginSuccess(
        checkLoginVerify: Boolean,
        user: UserItem
    ) {
        "[spoon][EmailLogin] login - success: $user"
        onLoggedIn(user, checkLoginVerify)
    }

    private fun onEmailLoginError(
        checkLoginVerify: Boolean,
        email: String,
        password: String,
        fcmToken: String,
        e: Throwable
    ) {
        ("[spoon][EmailLogin] login - failed: ${e.message}")
        when {
            // 재가입 가능 회원 아님
            e is NotRejoinableException -> showRejoinLimit(checkLoginVerify)

            // 휴면 계정
            e is DormantUserException -> {
                // The exception carries the user and jwtToken that the restore step needs.
                showDeactivatedDialog(
                    email,
                    password,
                    fcmToken,
                    checkLoginVerify,
                    e.user,
                    e.jwtToken
                )
            }

            // BlockUser
            e is BlockUserException -> loginManager.onUserBlocked(checkLoginVerify)

            // Banned User
            e is BanUserException -> onBannedUserLoggedIn(e, checkLoginVerify)

            // NotExistUser
            e is NotExistUserException -> onUserNotExist(e, checkLoginVerify)

            // login error
            else -> onLoginFailed(e, checkLoginVerify)
        }
    }

    /**
     * The account key and push settings are saved only when isAuthSuccess is true. The event and
     * the success result fire unless this is a verify check that failed. For example, checkSignIn
     * = true with isAuthSuccess = false posts nothing and reports no result. Cancel and SNS state
     * are set to true in every case.
     */
    private fun onLoggedIn(user: UserItem, checkSignIn: Boolean) {
        "[spoon][EmailLogin] onLoggedIn - user: $user"
        if (user.isAuthSuccess) {
            loginManager.restoreAccountKey()
            settings.savePushSettings(user.pushSettings)
        }
        if (!checkSignIn || user.isAuthSuccess) {
            EventBus.run {
                postEvent(Event(5, Any()))
            }
            loginManager.notifyLoginResult(true, checkSignIn)
        }
        loginManager.notifyLoginCanceled(true)
        loginManager.notifySnsState(true)
    }
}
