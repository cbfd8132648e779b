/*
 * Runs a third-party ("SNS") login against the server on top of a subclass that supplies
 * loginType, prepareLogin and connect. login builds a request from the FCM token and the profile
 * draft kept by LoginManager, signs in through AuthManager on the io scheduler and handles the
 * outcome on the main thread. Each outcome is mapped by exception type to a dialog, toast, account
 * restore or sign-up, and each result is reported back through LoginManager's notifyLoginResult
 * and notifyLoginCanceled. Sign-up goes requestFcmToken, then openSignUpAgreement, then signUp,
 * then completeSignIn. All Rx subscriptions share one CompositeDisposable.
 */
package co.elvovik.login

import android.app.Activity
import android.util.Log

import androidx.fragment.app.FragmentActivity

import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.auth.LinkInfo
import co.elvovik.core.model.auth.LoginType
import co.elvovik.core.model.http.ReqAccountRestore
import co.elvovik.data.sources.remote.api.models.BanData
import co.elvovik.domain.exceptions.AlreadyExistException
import co.elvovik.domain.exceptions.BanUserException
import co.elvovik.domain.exceptions.DormantUserException
import co.elvovik.domain.exceptions.ExpiredRefreshTokenException
import co.elvovik.domain.exceptions.NotExistUserException
import co.elvovik.domain.exceptions.NotRejoinableException
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.domain.models.UserItem
import co.elvovik.model.AgreementSignUpItem
import co.elvovik.settings.SettingsPrefs
import co.elvovik.user.UserCertification

import com.google.firebase.messaging.FirebaseMessaging

import app.api.ServerConfig2
import app.dialog.BanDialog
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog2
import app.error.mapping.code
import app.events.Event
import app.events.EventBus
import app.util.AppLogTracker
import app.util.SupportUtils
import app.util.ToastUtil

import account.manager.AuthManager

import api.SpoonApi

import rx.DefaultRxSchedulers
import rx.RxSchedulers

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

abstract class SnsLogin {
    /**
     * Set to true by registerLinkListener and to false by resetListening, and read through
     * isListening; an override that skips super leaves it unchanged.
     */
    private var listening = false
    /**
     * The lazy providers defer reading the application-wide singletons until a member is first
     * used, so constructing a subclass touches none of them.
     */
    private val apiManagerProvider = lazy { SpoonApplication.configLazy }
    private val loggerProvider = lazy { SpoonApplication.logManager }
    private val settingsProvider = lazy { SettingsPrefs.getInstance() }
    private val authManagerProvider = lazy { SpoonApplication.getAuthManager() }
    private val loginManagerProvider = lazy { LoginManager }

    private val apiManager: ServerConfig2 by apiManagerProvider
    /**
     * A getter rather than a stored value, so each call asks apiManager for its current config.
     */
    val spoonApiService: SpoonApi get() = apiManager.getConfig()

    val helper: RxSchedulers = DefaultRxSchedulers()
    /**
     * Collects every subscription started by login, restoreAccount and signUp.
     */
    val disposables = CompositeDisposable()

    val authManager: AuthManager by authManagerProvider
    val loginManager: LoginManager by loginManagerProvider
    val logger: AppLogTracker by loggerProvider
    val settings: SettingsPrefs by settingsProvider

    abstract val loginType: LoginType
    val isListening get() = listening

    abstract fun prepareLogin()

    /**
     * Logs the failure, then picks user feedback from error.code(). Under 401 or 10101, an
     * ExpiredRefreshTokenException gets the session-expired dialog and any other error gets a
     * toast with the code formatted in. A true tryLogin suppresses notifyLoginResult, but
     * notifyLoginCanceled(false) is sent in every case.
     */
    private fun onLoginFailed(error: Throwable, tryLogin: Boolean) {
        logger.logFailure(LogEvent.AUTH_SIGN_IN, "failed", error, "loginType: ${loginType.title}")
        val code = error.code()

        when (code) {
            401, 10101 -> {
                if (error is ExpiredRefreshTokenException) {
                    showSessionExpiredDialog()
                } else {
                    ToastUtil.showMessageToast(SpoonApplication.appContext.getString(R.string.result_failed_with_reason).format(error.code().toString()))
                }
            }
            408 -> {
                // Capitalises the first letter for display, e.g. "google" becomes "Google".
                // substring(0, 1) needs a non-empty title.
                val type = loginType.title.substring(0, 1).uppercase() + loginType.title.substring(1)
                LoginManager.currentActivity.let { activity ->
                    val message = SpoonApplication.appContext.getString(R.string.result_sns_server_error).format(type)
                    val dialog = ConfirmDialog(activity, message, false)
                    dialog.show()
                }
            }
            9998 -> ToastUtil.showToast(R.string.server_connect_fail_msg)
            else -> {
                ToastUtil.showMessageToast(SpoonApplication.appContext.getString(R.string.result_failed_with_reason).format(error.code().toString()))
            }
        }
        if (!tryLogin) {
            loginManager.notifyLoginResult(false, false)
        }
        loginManager.notifyLoginCanceled(false)
    }

    // register link listener
    open fun registerLinkListener(activity: FragmentActivity, listener: (isLinked: Boolean, info: LinkInfo?) -> Unit) {
        listening = true
    }

    // reset link listener
    open fun resetListening(leave: Boolean) {
        listening = false
    }

    // connect to third party.
    abstract fun connect(listener: (success: Boolean) -> Unit)

    // request login to server
    open fun login(fcmToken: String, tryLogin: Boolean) {
        loginManager.notifyLoginStart()

        // The profile draft in LoginManager must already hold the email, token and tokenSecret
        // before login is called.
        val loginRequest = co.elvovik.server.model.createLogin(
            loginType = loginType.title,
            refreshKey = when (loginType) {
                LoginType.GOOGLE -> null
                LoginType.FACEBOOK -> null
                LoginType.APPLE -> null
                else -> authManager.refreshKey
            },
            fcmKey = fcmToken,
            adId = "",
            email = loginManager.getProfileDraft().email,
        )

        // With an existing session the request alone is enough for a silent sign-in; otherwise the
        // provider token from the draft is required.
        val signInRequest = if (authManager.isLoggedIn) {
            authManager.silentSignIn(loginType, loginRequest)
        } else {
            val token = loginManager.getProfileDraft().token
            // APPLE may proceed with an empty token. Every other type clears the session and fails
            // at once through onLoginFailed, with no network call.
            if (token.isEmpty() && loginType != LoginType.APPLE) {
                authManager.clearSession()
                return onLoginFailed(SpoonException(message = "idToken is null or empty"), tryLogin)
            }
            authManager.signIn(loginType, token, loginManager.getProfileDraft().tokenSecret, loginRequest)
        }

        // Work runs on io and results return on the main thread, because every handler below shows
        // UI.
        val disposable = signInRequest.subscribeOn(helper.io())
            .observeOn(helper.mainThread())
            .subscribe({
                onLoggedIn(tryLogin, it)
            }, {
                // The exception type picks the path: sign-up for unknown users, a restore prompt
                // for dormant ones, a message and logout for rejoin limits or bans, and generic
                // handling otherwise.
                when (it) {
                    is NotExistUserException -> onUserNotExist(it, tryLogin)
                    is DormantUserException -> showDeactivatedDialog(fcmToken, tryLogin, it.user, it.jwtToken)
                    is NotRejoinableException -> showRejoinLimit(tryLogin)
                    is BanUserException -> onBannedUserLoggedIn(it, tryLogin)
                    else -> onLoginFailed(it, tryLogin)
                }
            })
        disposable.addTo(disposables)
    }

    private fun showSessionExpiredDialog() {
        loginManager.activeActivity.let { activity ->
            val message = SpoonApplication.appContext.getString(R.string.login_session_expired)
            val dialog = MessageDialog2(activity, null, message, false)
            // The active activity is read again when the user taps, not when the dialog is built.
            dialog.setConfirmAction {
                LoginManager.openLoginActivityForResult(loginManager.activeActivity)
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun showMessage(message: String) {
        val dialog = ConfirmDialog(loginManager.activeActivity, message, false)
        dialog.show()
    }

    private fun showBanDialog(banData: BanData) {
        loginManager.activeActivity.let { activity ->
            if (SupportUtils.isActivityFinishing(activity)) return
            val dialog = BanDialog(activity, banData)
            dialog.setOnLinkClickListener { link ->
                dialog.dismiss()
                UserCertification.startParentAgreement(activity, link)
            }
            dialog.show()
        }
    }

    /**
     * Prompts a dormant user to restore the account; setCancelable(false) means only the two
     * buttons close it. Confirm restores with the user's restorekey and, on success, repeats login
     * with the same fcmToken and tryLogin. Cancel reports failure the same way onLoginFailed does.
     */
    private fun showDeactivatedDialog(fcmToken: String, tryLogin: Boolean, user: UserItem, jwtToken: String) {
        loginManager.activeActivity.let { activity ->
            val title = activity.getString(R.string.login_deactivate_title)
            val message = activity.getString(R.string.login_deactivate_decription)
            val dialog = ConfirmDialog(activity, title, message)
            dialog.setCancelable(false)
            dialog.setConfirmText(R.string.login_deactivate_restore)
            dialog.setConfirmAction {
                dialog.dismiss()
                // tryLogin is passed as leave, so a failed restore also skips notifyLoginResult
                // when tryLogin is true.
                restoreAccount(jwtToken, user.restorekey, tryLogin) {
                    login(fcmToken, tryLogin)
                }
            }
            dialog.setCancelAction {
                dialog.dismiss()
                if (!tryLogin) {
                    loginManager.notifyLoginResult(false, false)
                }
                loginManager.notifyLoginCanceled(false)
            }
            dialog.show()
        }
    }

    /**
     * A banType of 1 gets the detailed BanDialog, whose link opens the parent agreement; any other
     * value gets a generic blocked-account message. Both then report failure and call
     * logoutIfNotSkip.
     */
    fun onBannedUserLoggedIn(t: BanUserException, tryLogin: Boolean) {
        when (t.banData.banType) {
            1 -> showBanDialog(t.banData)
            else -> showMessage(SupportUtils.getString(R.string.popup_block_account))
        }

        if (!tryLogin) {
            loginManager.notifyLoginResult(false, false)
        }
        loginManager.notifyLoginCanceled(false)
        loginManager.logoutIfNotSkip()
    }

    fun showRejoinLimit(tryLogin: Boolean) {
        showMessage(SpoonApplication.appContext.getString(R.string.popup_limit_rejoin))
        if (!tryLogin) {
            loginManager.notifyLoginResult(false, false)
        }
        loginManager.notifyLoginCanceled(false)
        loginManager.logoutIfNotSkip()
    }

    /**
     * On success the Boolean that the connect listener receives is passed on as tryLogin to
     * loginWithSnsToken; on failure the result is reported as failed and the SNS state as off.
     */
    fun onConnectResult(connected: Boolean, loginType: LoginType) {
        if (connected) {
            connect { tryLogin ->
                loginManager.loginWithSnsToken(loginType, tryLogin)
            }
        } else {
            loginManager.notifyLoginResult(false, true)
            loginManager.notifySnsState(false)
        }
    }

    /**
     * Example: tryLogin = true with isAuthSuccess = false starts SNS sign-up. tryLogin = false
     * with isAuthSuccess = false still takes the success branch and calls notifyLoginResult(true,
     * false), but skips saving the restore key and push settings.
     */
    fun onLoggedIn(tryLogin: Boolean, userItem: UserItem) {
        if (userItem.isAuthSuccess) {
            loginManager.restoreAccountKey()
            settings.savePushSettings(userItem.pushSettings)
        }

        if (tryLogin && !userItem.isAuthSuccess) {
            loginManager.startSignUpSns(loginType)
        } else {
            ToastUtil.showTextToast("LogIn : ${userItem.nickname}")
            EventBus.instance.post(Event(5, Any()))
            loginManager.notifyLoginResult(true, tryLogin)
            loginManager.notifyLoginCanceled(true)
        }
    }

    /**
     * A blank jwtToken leaves nothing to sign up with, so it is treated as an ordinary failure.
     */
    open fun onUserNotExist(t: NotExistUserException, tryLogin: Boolean) {
        if (t.jwtToken.isBlank()) {
            onLoginFailed(t, tryLogin)
        } else {
            loginManager.startSignUpSns(loginType)
        }
    }

    /**
     * leave plays the role of tryLogin: when true, a failure sends only notifyLoginCanceled. A
     * null restoreKey is sent as an empty string.
     */
    protected fun restoreAccount(
        jwtToken: String,
        restoreKey: String?,
        leave: Boolean,
        onAccountRestored: () -> Unit
    ) {
        val disposable = spoonApiService
            .restoreAccount(jwtToken, ReqAccountRestore(restoreKey ?: ""))
            .subscribeOn(helper.io())
            .observeOn(helper.mainThread())
            .subscribe({
                onAccountRestored()
            }, {
                ToastUtil.showToast(R.string.result_failed)
                if (!leave) {
                    loginManager.notifyLoginResult(false, false)
                }
                loginManager.notifyLoginCanceled(false)
            })
        disposable.addTo(disposables)
    }

    /**
     * Every outcome of the Firebase token task opens the agreement step. On failure or
     * cancellation an empty token is used, so sign-up continues without one.
     */
    fun requestFcmToken() {
        FirebaseMessaging.getInstance()
            .token
            .addOnSuccessListener { fcmToken -> openSignUpAgreement(loginType, loginManager.getProfileDraft(), fcmToken) }
            .addOnFailureListener { err ->
                logger.logFailure(LogEvent.APP_STARTING, "SnsLogin.prepareSignUp", err, "failed")
                openSignUpAgreement(loginType, loginManager.getProfileDraft(), "")
            }
            .addOnCanceledListener {
                openSignUpAgreement(loginType, loginManager.getProfileDraft(), "")
            }
    }

    /**
     * Stores the item in LoginManager before posting it on the EventBus, so a receiver of the
     * event can read it back from there.
     */
    protected open fun openSignUpAgreement(loginType: LoginType, loginInfo: LoginInfo, fcmToken: String) {
        val data = AgreementSignUpItem(loginType.title, loginInfo, fcmToken)
        loginManager.setSignUpItem(data)
        EventBus.instance.post(Event(59, data))
    }

    /**
     * On success, completeSignIn runs against LoginManager.currentActivity and then
     * notifyLoginCanceled(true) is sent. On failure the exception picks a message. Then
     * notifyLoginResult(false, true) and notifyLoginCanceled(false) are always sent. For rejoin
     * and ban errors the helper has already sent its own pair, so listeners receive notifications
     * twice.
     */
    open fun signUp(loginInfo: LoginInfo, fcmToken: String, agreement: ServiceAgreement?) {
        val request = co.elvovik.server.model.createSignUp(loginType.title, loginInfo, fcmToken, agreement, false)
        val disposable = authManager
            .signUp(loginType, request)
            .subscribeOn(helper.io())
            .observeOn(helper.mainThread())
            .subscribe({
                LoginManager.currentActivity.let { act ->
                    completeSignIn(act, it)
                    loginManager.notifyLoginCanceled(true)
                }
            }, {
                Log.e("[SPOON_LOGIN]", "[spoon][SnsLogin] signUp - failed: ${it.message}", it)
                when (it) {
                    is NotRejoinableException -> showRejoinLimit(false)
                    is BanUserException -> onBannedUserLoggedIn(it, false)
                    is AlreadyExistException -> showMessage(SupportUtils.getString(R.string.popup_registered_account))
                    else -> {
                        // As in onLoginFailed, code 408 shows the result_sns_server_error message
                        // with the capitalised type name, here as a ConfirmDialog built through
                        // showMessage.
                        if (it.code() == 408) {
                            val type = loginType.title.substring(0, 1).uppercase() + loginType.title.substring(1)
                            val message = SpoonApplication.appContext.getString(R.string.result_sns_server_error).format(type)
                            showMessage(message)
                        } else {
                            ToastUtil.showToast(R.string.result_failed)
                        }
                    }
                }

                loginManager.notifyLoginResult(false, true)
                loginManager.notifyLoginCanceled(false)
            })
        disposable.addTo(disposables)
    }

    /**
     * A blocked user gets a toast and a failed result. Otherwise the activity intent is flagged
     * with "spoon_sign_in", the account key restored, push settings saved, setLoggedOut(true)
     * called, event 5 posted and success reported.
     */
    private fun completeSignIn(activity: Activity, user: UserItem) {
        if (user.isBlock) {
            ToastUtil.showToast(R.string.result_block_user_message)
            loginManager.notifyLoginResult(false, true)
        } else {
            activity.intent?.putExtra("spoon_sign_in", true)
            loginManager.restoreAccountKey()
            // A failure while saving push settings is only printed, so it cannot stop the sign-in
            // from completing.
            try {
                settings.savePushSettings(user.pushSettings)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            loginManager.setLoggedOut(true)
            EventBus.instance.post(Event(5, Any()))
            loginManager.notifyLoginResult(true, true)
        }
    }
}
