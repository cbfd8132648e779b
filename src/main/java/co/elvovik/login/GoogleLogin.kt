/*
 * Wraps Google Sign-In around a GoogleApiClient that is built lazily and tied to a
 * FragmentActivity. On the login path, login or signIn launches the sign-in intent, onSignInResult
 * stores the account and reports through onConnectResult, and connect later copies that account
 * into LoginManager's sign-up info. On the link path, registerLinkListener launches the same
 * intent and handleSignInResult turns the result into LinkInfo for the listener. prepareLogin
 * signs out, tears down the client and clears the stored account. A client that can't be built is
 * reported as a failure.
 */
package co.elvovik.login

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import app.util.ToastUtil

import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.core.model.auth.LinkInfo
import co.elvovik.core.model.auth.LoginType
import co.elvovik.user.Gender

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status

object GoogleLogin: SnsLogin(), GoogleApiClient.OnConnectionFailedListener {
    override val loginType: LoginType = LoginType.GOOGLE
    /**
     * Built once when the object initializes. It requests an ID token for the server client id
     * resource, plus the id, email and profile.
     */
    private val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(SpoonApplication.getAppContext().getString(R.string.googe_client_server_id))
        .requestId()
        .requestEmail()
        .requestProfile()
        .build()

    /**
     * Null until first built, and set back to null by the sign-out callback or clearClient, so the
     * next use rebuilds it.
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Set only by a successful onSignInResult and cleared by prepareLogin, and connect reads it.
     */
    private var signedInAccount: GoogleSignInAccount? = null
    /**
     * The request code passed to startActivityForResult by both sign-in launches.
     */
    const val RC_SIGN_IN_CODE = 12334

    /**
     * Reports false when no account is stored. The gender is passed as UNKNOWN and idToken may be
     * null.
     */
    override fun connect(onUserInfo: (isSuccessGetUserInfo: Boolean) -> Unit) {
        (signedInAccount?.let { account ->
            LoginManager.saveSignUpInfo(
                account.displayName,
                account.id,
                account.email,
                account.photoUrl?.toString(),
                Gender.UNKNOWN.index,
                "",
                account.idToken,
                null
            )

            onUserInfo(true)
        }) ?: onUserInfo(false)
    }

    /**
     * Signs out only if the client is connected, and the callback then disconnects and drops the
     * client. The stored account is cleared right away in every case.
     */
    override fun prepareLogin() {
        googleApiClient?.let { client ->
            if (client.isConnected) {
                Auth.GoogleSignInApi.signOut(client).setResultCallback {
                    onSignOutResult(client, this, it)
                }

            }
        }

        signedInAccount = null
    }

    /**
     * A null activity or an exception during build yields null. enableAutoManage registers this
     * object as the connection-failed listener.
     */
    private fun createGoogleApiClient(activity: FragmentActivity?) = if(activity == null) null else try {
        GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Auto-manage is stopped only when the active activity is a FragmentActivity. Disconnect and
     * the reset always happen.
     */
    private fun onSignOutResult(googleApiClient: GoogleApiClient, googleLogin: GoogleLogin, status: Status) {
        val activity = LoginManager.activeActivity
        if (activity is FragmentActivity) {
            googleApiClient.stopAutoManage(activity)
        }

        googleApiClient.disconnect()
        googleLogin.googleApiClient = null
    }

    override fun registerLinkListener(activity: FragmentActivity, listener: (isSuccess: Boolean, linkInfo: LinkInfo?) -> Unit) {
        super.registerLinkListener(activity, listener)

        if (googleApiClient == null) {
            googleApiClient = createGoogleApiClient(activity)
        }

        // The listener registered by super is told of failure when no client could be built.
        googleApiClient ?: return listener(false, null)
        activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), RC_SIGN_IN_CODE)
    }

    /**
     * Signs out only when checkLinkHistory is false. Unlike prepareLogin, it keeps the client
     * reference and sets no result callback.
     */
    override fun resetListening(checkLinkHistory: Boolean) {
        super.resetListening(checkLinkHistory)

        if (!checkLinkHistory) {
            googleApiClient?.let { client ->
                if (client.isConnected) {
                    Auth.GoogleSignInApi.signOut(client)
                }
            }
        }
    }

    fun clearClient() {
        googleApiClient = null
    }

    /**
     * isSuccess is not checked: any result with an account counts as success, and a missing id or
     * token becomes "". Failure still passes a LinkInfo holding empty strings.
     */
    fun handleSignInResult(data: Intent?, listener: (isSuccess: Boolean, linkInfo: LinkInfo?) -> Unit) {
        Auth.GoogleSignInApi.getSignInResultFromIntent(data)?.signInAccount?.let { user ->
            val linkInfo = LinkInfo(LoginType.GOOGLE, user.id ?: "", user.idToken ?: "", null)

            listener(true, linkInfo)
        } ?: run {
            listener(false, LinkInfo(LoginType.GOOGLE, "", "", null))
        }
    }

    /**
     * Requires isSuccess to be true, and sets authManager.loginType before reporting.
     */
    fun onSignInResult(data: Intent?) {
        Auth.GoogleSignInApi.getSignInResultFromIntent(data).takeIf { it?.isSuccess == true }?.let { result ->
            signedInAccount = result.signInAccount

            authManager.loginType = LoginType.GOOGLE
            onConnectResult(true, LoginType.GOOGLE)
        } ?: run {
            val string = LoginManager.currentActivity.resources.getString(R.string.result_failed)
            ToastUtil.showToast(string)
            onConnectResult(false, LoginType.GOOGLE)
        }
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        "[spoon][GoogleLogin] onConnectionFailed - errorCode: ${result.errorCode}"
        onConnectResult(false, LoginType.GOOGLE)
    }

    /**
     * A connected client asks for a silent sign-in, an unconnected one connects, and a null client
     * does nothing.
     */
    fun signIn(activity: FragmentActivity?) {
        if (googleApiClient == null) {
            googleApiClient = createGoogleApiClient(activity)
        }
        googleApiClient?.let { client ->
            if (client.isConnected) {
                Auth.GoogleSignInApi.silentSignIn(client)
            } else {
                client.connect()
            }
        }
    }

    /**
     * Disconnects but keeps the reference, so the same client can reconnect later.
     */
    fun signOut() {
        googleApiClient?.let { client ->
            client.disconnect()
        }
    }

    /**
     * A client that can't be built is reported as a connect failure instead of launching the
     * intent.
     */
    fun login(activity: FragmentActivity) {
        if (googleApiClient == null) {
            googleApiClient = createGoogleApiClient(activity)
        }
        if (googleApiClient == null) {
            onConnectResult(false, LoginType.GOOGLE)
            return
        }
        startSignInIntent(activity)
    }

    private fun startSignInIntent(activity: FragmentActivity) {
        if (googleApiClient == null) {
            return
        }

        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient)
        activity.startActivityForResult(signInIntent, RC_SIGN_IN_CODE)
    }
}
