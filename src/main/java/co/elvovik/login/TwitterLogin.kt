/*
 * Drives Twitter sign-in and account linking through a lazily built auth client. A login starts
 * with prepareLogin clearing the stored credential. The auth screen's result then reaches
 * onActivityResult, which verifies it, keeps the credential and reports through onConnectResult.
 * After that, connect saves the credential as sign-up info. Linking goes through
 * registerLinkListener and onLinkResult, which hand the caller a LinkInfo instead of storing
 * anything, and signOut clears the credential before starting auth again.
 */
package co.elvovik.login

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.util.SupportUtils
import app.util.ToastUtil
import auth.twitter.TwitterAuthManager
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.auth.twitter.model.TwitterAuthConfig
import co.elvovik.auth.twitter.model.TwitterCredential
import co.elvovik.core.model.auth.LinkInfo
import co.elvovik.core.model.auth.LoginType
import co.elvovik.core.model.server.ServerType
import co.elvovik.user.Gender
import co.elvovik.settings.SettingsPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object TwitterLogin : SnsLogin() {

    private var credential: TwitterCredential? = null
    override val loginType = LoginType.TWITTER

    /**
     * The client is built on first use, so its key pair follows the server type set at that
     * moment, and switching servers later keeps the same client. Non-production servers get the
     * debug key and secret.
     */
    private val twitterClient by lazy {
        SpoonApplication.requireApp().run {
            val isDebugOrStaging = SettingsPrefs.getInstance().getServerType() != ServerType.PROD

            val key = getString(
                if (isDebugOrStaging) R.string.twitter_consumer_debug_key else R.string.twitter_consumer_key,
            )
            val secret = getString(
                if (isDebugOrStaging) R.string.twitter_consumer_debug_secret else R.string.twitter_consumer_secret,
            )

            TwitterAuthManager(TwitterAuthConfig(key, secret))
        }
    }

    override fun prepareLogin() {
        credential = null
    }

    /**
     * Reports false when no verified credential is held, as when connect runs before
     * onActivityResult has succeeded or after prepareLogin. Otherwise it saves the credential as
     * sign-up info before reporting true, with the profile image URL's "_normal" suffix swapped
     * for "_bigger", gender unknown and an empty birthday.
     */
    override fun connect(onUserInfo: (Boolean) -> Unit) {
        credential?.run {
            LoginManager.saveSignUpInfo(
                name = name,
                loginId = id.toString(),
                email = email,
                profileImgUrl = profileImageUrl?.replace("_normal", "_bigger"),
                gender = Gender.UNKNOWN.index,
                birthday = "",
                loginToken = token,
                intent = secret,
            )
            onUserInfo.invoke(true)
        } ?: run {
            onUserInfo.invoke(false)
        }
    }

    override fun registerLinkListener(activity: FragmentActivity, listener: (Boolean, linkInfo: LinkInfo?) -> Unit) {
        super.registerLinkListener(activity, listener)
        twitterClient.startAuth(activity)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A cancel is reported at once, without verifying the result.
        if (resultCode == Activity.RESULT_CANCELED) {
            onConnectResult(false, LoginType.TWITTER)
            return
        }

        // Verification suspends on its network calls, so onConnectResult is called on the main thread, as the
        // chooser's screens it updates need.
        CoroutineScope(Dispatchers.Main).launch {
            twitterClient.verifyCredentials(requestCode, resultCode, intent)
                .also { runCatching ->
                    runCatching.onSuccess {
                        // The credential is stored before onConnectResult, so a connect call made
                        // from that callback already finds it.
                        credential = it
                        authManager.setLoginType(LoginType.TWITTER)
                        onConnectResult(true, LoginType.TWITTER)
                    }

                    runCatching.onFailure { throwable ->
                        Log.e("[SPOON_LOGIN]", "[spoon] onActivityResult.verifyCredentials - failed: ${throwable.message}", throwable)
                        ToastUtil.showToast(R.string.result_failed)
                        onConnectResult(false, LoginType.TWITTER)
                    }
                }
        }
    }

    fun onLinkResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        listener: (Boolean, linkInfo: LinkInfo?) -> Unit,
    ) {
        if (resultCode == Activity.RESULT_CANCELED) {
            listener(false, null)
            return
        }

        // Unlike a login, a verified link leaves the stored credential untouched, and a missing
        // token is passed on as an empty string.
        CoroutineScope(Dispatchers.Main).launch {
            twitterClient.verifyCredentials(requestCode, resultCode, intent)
                .also { runCatching ->
                    runCatching.onSuccess {
                        val linkInfo = LinkInfo(
                            type = LoginType.TWITTER,
                            snsId = it.id.toString(),
                            token = it.token ?: "",
                            tokenSecret = it.secret,
                        )
                        listener(true, linkInfo)
                    }

                    runCatching.onFailure {
                        Log.e("[SPOON_LOGIN]", "[spoon] onLinkedIn.verifyCredentials - failed: ${it.message}", it)
                        listener(false, null)
                    }
                }
        }
    }

    fun signOut(activity: Activity) {
        // For a destroyed activity nothing is cleared and auth is not started.
        if (SupportUtils.isActivityDestroyed(activity)) return
        credential = null
        twitterClient.startAuth(activity)
    }
}
