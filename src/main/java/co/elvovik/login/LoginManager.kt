package co.elvovik.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import account.manager.AuthManager
import app.util.ToastUtil
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.auth.LoginType
import co.elvovik.data.sources.remote.api.models.AppleResultBody
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.UserItem
import co.elvovik.login.apple.AppleLogin
import co.elvovik.login.new_email.EmailLoginActivity
import co.elvovik.login.new_mobile.MobilePhoneLoginActivity
import co.elvovik.model.AgreementSignUpItem
import co.elvovik.profile.edit.ProfileEditActivity
import co.elvovik.signup.profile.SignUpProfileActivity
import co.elvovik.user.Profile
import co.elvovik.user.UserCertification
import com.google.firebase.messaging.FirebaseMessaging
import java.lang.ref.WeakReference

/**
 * Dispatches a login between the screens that start it (IntroFragment, the e-mail and phone
 * screens, sign-up) and the [SnsLogin] of each [LoginType], and holds the state of the login in
 * progress: the profile draft, the sign-up item and the listeners. The session itself is kept by
 * [AuthManager].
 */
object LoginManager {

    private const val TAG = "[SPOON_LOGIN]"

    /** Request code of the login screen; callers match it in onActivityResult. */
    private const val RC_LOGIN = 321

    /** Request code of the e-mail and phone login screens started for IntroFragment. */
    private const val RC_LOGIN_SCREEN = 2000

    /** Request code of the Apple sign-in web page (see [AppleLogin.launch]). */
    private const val RC_APPLE = 970

    /** Request code of the Twitter OAuth screen (see TwitterAuthManager.startAuth). */
    private const val RC_TWITTER = 140

    /** Request code of the birthday input in the profile edit screen. */
    private const val RC_BIRTHDAY = 1239

    interface LoginListener {
        fun onStart()
        fun onFinished(success: Boolean)
    }

    interface LoginCallback : LoginListener

    interface AuthCallback {
        fun onSignUpRequired(success: Boolean, isSignIn: Boolean)
        fun onSuccess(success: Boolean)
    }

    interface SnsStateListener {
        fun onLoadingChanged(isOk: Boolean)
        fun onLoginTypeSelected(type: LoginType)
    }

    /** The reporter id that [co.elvovik.model.SpoonItem.isReport] looks for. */
    object helper {
        fun reportCode(): Int = LoginManager.getUserId()
    }

    private val authManager: AuthManager
        get() = SpoonApplication.authManager

    private var activityRef: WeakReference<Activity>? = null
    private var fallbackRef: WeakReference<Activity>? = null

    private var loginListener: LoginListener? = null
    private var authCallback: AuthCallback? = null
    private var snsStateListener: SnsStateListener? = null

    private var draft = LoginInfo()
    private var signUpItem: AgreementSignUpItem? = null
    private var guestUser = UserItem()
    private var cachedProfile: Profile? = null

    private var inProgress = false
    private var justSignedUp = false
    private var loginFromLive = false
    private var passwordChangeNeeded = false

    val instance: LoginManager
        get() = this

    // region: Current user

    val user: UserItem
        @JvmName("userValue") get() = getUser()

    val userItem: UserItem
        get() = getUser()

    /** The signed-in user, or the guest item kept here while nobody is signed in. */
    fun getUser(): UserItem = authManager.getUserItem() ?: guestUser

    fun getCurrentUser(): UserItem = getUser()

    fun getMe(): UserItem = getUser()

    val userId: Int
        @JvmName("userIdValue") get() = getUserId()

    fun getUserId(): Int = authManager.getUserId()

    fun isCurrentUser(id: Int): Boolean = id != -1 && id == getUserId()

    fun isMe(id: Int): Boolean = isCurrentUser(id)

    fun isMine(id: Int): Boolean = isCurrentUser(id)

    fun isSameUser(author: Author): Boolean = isCurrentUser(author.id)

    /** The fan board's names: the signed-in user, and whether an id or user is that user. */
    fun getUserInfo(): UserItem = getUser()

    fun isMyId(author: Author): Boolean = isSameUser(author)

    fun isMyStreamer(userId: Int): Boolean = isCurrentUser(userId)

    fun showLoginActivity(activity: Activity?) = openLoginActivityForResult(activity)

    val profile: Profile
        get() = cachedProfile ?: Profile(user = getUser()).also { cachedProfile = it }

    fun setProfile(profile: Profile) {
        cachedProfile = profile
    }

    /** Keeps the fetched profile of the signed-in user and copies its counts into the user. */
    fun updateProfile(profile: Profile) {
        setProfile(profile)
        authManager.getUserItem()?.copy(profile.user)
    }

    val profileDraft: LoginInfo
        @JvmName("profileDraftValue") get() = draft

    val loginInfo: LoginInfo
        get() = draft

    /** What the SNS or phone sign-in collected so far, and what sign-up sends. */
    fun getProfileDraft(): LoginInfo = draft

    fun isLoggedIn(): Boolean = authManager.isLoggedIn()

    fun isGuest(): Boolean = !authManager.isLoggedIn()

    fun isSkipLogin(): Boolean = authManager.getLoginType() == LoginType.SKIP

    fun isLoginSkipped(): Boolean = isSkipLogin()

    fun isLoginInProgress(): Boolean = inProgress

    /** True once a sign-up has completed, until the next login starts or the user data is cleared. */
    fun isJustSignedUp(): Boolean = justSignedUp

    fun isLoggedOut(): Boolean = justSignedUp

    fun setLoggedOut(signedUp: Boolean) {
        justSignedUp = signedUp
    }

    fun isPasswordChangeNeeded(): Boolean = passwordChangeNeeded

    fun setPasswordChangeNeeded(needed: Boolean) {
        passwordChangeNeeded = needed
    }

    fun setLoginFromLive(fromLive: Boolean) {
        loginFromLive = fromLive
    }

    // endregion

    // region: Grants

    val isAdultAuthorized: Boolean
        @JvmName("adultAuthorized") get() = isAdultAuthorized()

    fun isAdultAuthorized(): Boolean = getUser().isAdult

    /** Another user's adult grant is known only from a full user item, or when it is the signed-in user. */
    fun isAdultAuthorized(author: Author): Boolean =
        ((author as? UserItem) ?: getUser().takeIf { isCurrentUser(author.id) })?.isAdult ?: false

    fun isAdultVerified(): Boolean = isAdultAuthorized()

    fun isTalkAuthorized(): Boolean = getUser().grants?.isTalkAuth ?: false

    fun isCastAuthorized(): Boolean = getUser().grants?.isCastAuth ?: false

    /** An adult live needs the adult grant; any other live may be played. */
    fun canWatchLive(live: LiveItem): Boolean = !live.isAdult || isAdultAuthorized()

    fun hasPlayPermission(live: LiveItem): Boolean = canWatchLive(live)

    // endregion

    // region: Activities

    /** The activity that started the login, or the login screen in front of it. */
    val activeActivity: Activity
        @JvmName("activeActivityValue") get() = getActiveActivity()

    fun getActiveActivity(): Activity =
        fallbackRef?.get() ?: activityRef?.get() ?: checkNotNull(SpoonApplication.currentActivity)

    /** The activity in front, for dialogs. */
    val currentActivity: Activity
        @JvmName("currentActivityValue") get() = getCurrentActivity()

    fun getCurrentActivity(): Activity = SpoonApplication.currentActivity ?: getActiveActivity()

    /** The screen that runs the login in place of the registered one (e-mail, phone, sign-up). */
    fun setFallbackActivity(activity: Activity?) {
        fallbackRef = activity?.let { WeakReference(it) }
    }

    fun initialize(activity: Activity, callback: AuthCallback?) {
        activityRef = WeakReference(activity)
        authCallback = callback
        FacebookLogin.stopAccessTokenTracking()
        FacebookLogin.initialize(LoginType.FACEBOOK, callback)
    }

    fun setSnsStateListener(listener: SnsStateListener?) {
        snsStateListener = listener
    }

    fun clearSnsStateListener() {
        snsStateListener = null
    }

    fun clearLoginListener() {
        loginListener = null
    }

    // endregion

    // region: Login screens

    fun openLoginActivity(context: Context?) {
        context ?: return
        context.startActivity(loginIntent(context, null, emptyMap()))
    }

    fun openLoginActivityForResult(activity: Activity?) {
        activity ?: return
        activity.startActivityForResult(loginIntent(activity, null, emptyMap()), RC_LOGIN)
    }

    /** Opens the login screen; a login asked for by the live screen comes back to it as MOVE_LIVE. */
    fun showLogin(context: Context?, action: ActionType? = null) {
        context ?: return
        val type = if (loginFromLive) ActionType.MOVE_LIVE else action
        loginFromLive = false
        val intent = loginIntent(context, type, emptyMap())
        if (context is Activity) context.startActivityForResult(intent, RC_LOGIN) else context.startActivity(intent)
    }

    fun showLoginDialog(activity: Activity?) = openLoginActivityForResult(activity)

    fun startLogin(activity: Activity?) = openLoginActivityForResult(activity)

    fun startLoginActivity(activity: Activity?) = openLoginActivityForResult(activity)

    fun requestLogin(activity: Activity?, action: ActionType? = null) {
        activity ?: return
        activity.startActivityForResult(loginIntent(activity, action, emptyMap()), RC_LOGIN)
    }

    /** The login screen hands the action and the extras back in its result, so the caller can go on. */
    fun startLoginWithAction(activity: Activity?, action: ActionType, extras: Map<String, String>) {
        activity ?: return
        activity.startActivityForResult(loginIntent(activity, action, extras), RC_LOGIN)
    }

    fun sendActionType(activity: Activity?, action: ActionType) = startLoginWithAction(activity, action, emptyMap())

    private fun loginIntent(context: Context, action: ActionType?, extras: Map<String, String>): Intent =
        Intent(context, LoginActivity::class.java).apply {
            action?.let { putExtra("start_activity", it) }
            extras.forEach { (key, value) -> putExtra(key, value) }
        }

    fun startParentAgreementActivity(activity: Activity) = UserCertification.startParentAgreement(activity)

    fun startSelfAuthActivity(activity: Activity) = UserCertification.certifyAdult(activity)

    fun startBirthdayInput(activity: Activity) {
        activity.startActivityForResult(Intent(activity, ProfileEditActivity::class.java), RC_BIRTHDAY)
    }

    // endregion

    // region: Login

    private fun snsLoginOf(type: LoginType): SnsLogin? = when (type) {
        LoginType.GOOGLE -> GoogleLogin
        LoginType.FACEBOOK -> FacebookLogin
        LoginType.TWITTER -> TwitterLogin
        LoginType.APPLE -> AppleLogin
        LoginType.EMAIL -> EmailLogin
        LoginType.PHONE -> PhoneLogin
        LoginType.SKIP -> SkipLogin
        LoginType.NONE -> null
    }

    /** Hands the push token to [block]; sign-in goes on with an empty token when there is none. */
    private fun withFcmToken(block: (String) -> Unit) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { block(it ?: "") }
            .addOnFailureListener { e ->
                Log.e(TAG, "[LoginManager] fcm token - failed: ${e.message}", e)
                block("")
            }
            .addOnCanceledListener { block("") }
    }

    /**
     * Starts the login of [type] from [activity]: SNS types open their provider, whose result
     * comes back through [onActivityResultHandle]; e-mail and phone open their screens.
     */
    fun login(activity: Activity, type: LoginType, listener: LoginListener?) {
        activityRef = WeakReference(activity)
        loginListener = listener
        snsStateListener?.onLoginTypeSelected(type)

        when (type) {
            LoginType.GOOGLE -> {
                GoogleLogin.prepareLogin()
                (activity as? FragmentActivity)?.let { GoogleLogin.login(it) }
            }
            LoginType.FACEBOOK -> {
                FacebookLogin.prepareLogin()
                FacebookLogin.connectFacebook(activity)
            }
            LoginType.TWITTER -> {
                TwitterLogin.prepareLogin()
                TwitterLogin.signOut(activity)
            }
            LoginType.APPLE -> {
                AppleLogin.prepareLogin()
                AppleLogin.launch(activity)
            }
            LoginType.EMAIL ->
                activity.startActivityForResult(Intent(activity, EmailLoginActivity::class.java), RC_LOGIN_SCREEN)
            LoginType.PHONE ->
                activity.startActivityForResult(Intent(activity, MobilePhoneLoginActivity::class.java), RC_LOGIN_SCREEN)
            LoginType.SKIP -> SkipLogin.skipLogin(false)
            LoginType.NONE -> Unit
        }
    }

    /** Signs in with the token the provider of [type] gave, once its user info is connected. */
    fun loginWithSnsToken(type: LoginType, tryLogin: Boolean) {
        val sns = snsLoginOf(type) ?: return
        withFcmToken { token -> sns.login(token, tryLogin) }
    }

    /** E-mail or phone sign-in with an account id and its password. */
    fun loginWithCredentials(type: LoginType, id: String, password: String, listener: LoginListener?) {
        loginListener = listener
        draft.passWord = password
        when (type) {
            LoginType.EMAIL -> {
                draft.email = id
                withFcmToken { token -> EmailLogin.login(token, id, password) }
            }
            LoginType.PHONE -> {
                draft.phoneNumber = id
                withFcmToken { token -> PhoneLogin.loginWithPhone(token, id, password) }
            }
            else -> loginWithSnsToken(type, false)
        }
    }

    /** Phone sign-in with a new password for the number of this login (or of the session). */
    fun startPasswordLogin(password: String, listener: LoginListener?) {
        val phone = draft.phoneNumber.ifBlank { authManager.getPhone() }
        loginWithCredentials(LoginType.PHONE, phone, password, listener)
    }

    /** Signs up the phone account checked under [profileKey] with [password]. */
    fun loginWithKey(password: String, profileKey: String?, agreement: ServiceAgreement?, listener: LoginListener?) {
        loginListener = listener
        draft.key = profileKey
        draft.passWord = password
        withFcmToken { token -> PhoneLogin.signUp(draft, token, agreement) }
    }

    fun signUpWithPhone(
        phoneNumber: String,
        password: String,
        nickname: String,
        birthday: String?,
        gender: Int,
        phoneAuthCode: String,
        certifyCode: String?,
        listener: LoginListener?,
        agreement: ServiceAgreement,
    ) {
        loginListener = listener
        draft.phoneNumber = phoneNumber
        draft.passWord = password
        draft.nickname = nickname
        draft.dateOfBirth = birthday
        draft.gender = gender
        draft.key = phoneAuthCode
        draft.pkey = certifyCode ?: ""
        withFcmToken { token -> PhoneLogin.signUp(draft, token, agreement) }
    }

    /** Keeps what the SNS provider told about the user, for the sign-in and a sign-up after it. */
    fun saveSignUpInfo(
        name: String?,
        loginId: String?,
        email: String?,
        profileImgUrl: String?,
        gender: Int,
        birthday: String?,
        loginToken: String?,
        intent: String?,
    ) {
        draft.nickname = name
        draft.snsId = loginId ?: ""
        draft.email = email ?: ""
        draft.profileUrl = profileImgUrl
        draft.gender = gender
        draft.dateOfBirth = birthday
        draft.token = loginToken ?: ""
        draft.tokenSecret = intent
    }

    fun setSignUpItem(item: AgreementSignUpItem) {
        signUpItem = item
    }

    /** The user was not found: the sign-up profile screen opens and the agreement step follows. */
    fun startSignUpSns(type: LoginType) {
        val sns = snsLoginOf(type) ?: return
        val activity = getActiveActivity()
        activity.startActivity(Intent(activity, SignUpProfileActivity::class.java))
        sns.requestFcmToken()
    }

    /** The agreement was accepted: the pending sign-up is sent with it. */
    fun setServiceAgreement(agreement: ServiceAgreement) {
        val item = signUpItem ?: return
        val type = LoginType.values().firstOrNull { it.title == item.snsType } ?: return
        snsLoginOf(type)?.signUp(item.profileInfo, item.gcmToken, agreement)
    }

    /** Keeps the account id of the login that succeeded, for the next sign-in. */
    fun restoreAccountKey() {
        val key = draft.email.ifBlank { draft.snsId }
        if (key.isNotBlank()) {
            authManager.setLoginKey(key)
        }
    }

    fun onUserBlocked(checkSignIn: Boolean) {
        ToastUtil.showToast(R.string.result_block_user_message)
        if (!checkSignIn) {
            notifyLoginResult(false, false)
        }
        notifyLoginCanceled(false)
        notifySnsState(false)
        logoutIfNotSkip()
    }

    /** Routes a result of a provider's screen to its login. */
    fun onActivityResultHandle(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            GoogleLogin.RC_SIGN_IN_CODE -> GoogleLogin.onSignInResult(data)
            RC_TWITTER -> TwitterLogin.onActivityResult(requestCode, resultCode, data)
            RC_APPLE -> {
                val body = if (resultCode == Activity.RESULT_OK) data?.getParcelableExtra<AppleResultBody>("jwt") else null
                if (body != null && body.isPossibleJwt) {
                    draft.jwt = body.token
                    draft.jwtRefresh = body.refreshToken
                    authManager.setLoginType(LoginType.APPLE)
                    AppleLogin.onConnectResult(true, LoginType.APPLE)
                } else {
                    AppleLogin.onConnectResult(false, LoginType.APPLE)
                }
            }
            else -> FacebookLogin.onActivityResult2(requestCode, resultCode, data)
        }
    }

    // endregion

    // region: Notifications from the logins

    fun notifyLoginStart() {
        inProgress = true
        justSignedUp = false
        loginListener?.onStart()
    }

    fun notifyLoginResult(success: Boolean, isSignIn: Boolean) {
        authCallback?.onSignUpRequired(success, isSignIn)
    }

    /** Ends the attempt, whatever its outcome. */
    fun notifyLoginCanceled(success: Boolean) {
        inProgress = false
        loginListener?.onFinished(success)
    }

    fun notifySnsState(isOk: Boolean) {
        snsStateListener?.onLoadingChanged(isOk)
    }

    // endregion

    // region: Logout and state

    /** The main screen opened with a session: it is signed in again silently, which also restarts the token refresh. */
    fun onEnterMain() {
        loginListener = null
        snsStateListener = null
        authCallback = null
        if (authManager.isLoggedIn()) {
            loginWithSnsToken(authManager.getLoginType(), true)
        }
    }

    /** Ends the SNS session and the login state kept here; the session is signed out if still open. */
    fun logout() {
        snsLoginOf(authManager.getLoginType())?.prepareLogin()
        if (authManager.isLoggedIn()) {
            authManager.signOut()
        }
        clearUserData()
    }

    /** Logs out and tells the login screen, which shows its buttons again; false when that failed. */
    fun logoutAndNotify(): Boolean = try {
        logout()
        notifySnsState(false)
        true
    } catch (e: Exception) {
        Log.e(TAG, "[LoginManager] logout - failed: ${e.message}", e)
        false
    }

    /** An expired session (401) ends the login, except for a guest who never had one. */
    fun logoutIfNotSkip() {
        if (!isSkipLogin()) {
            authManager.clearSession()
            logout()
        }
    }

    fun clearUserData() {
        cachedProfile = null
        justSignedUp = false
        draft = LoginInfo()
        signUpItem = null
    }

    fun clearGuestData() {
        guestUser = UserItem()
        draft = LoginInfo()
        signUpItem = null
        if (isSkipLogin()) {
            authManager.setLoginType(LoginType.NONE)
        }
    }

    fun connectGoogleClient(activity: Activity) = GoogleLogin.signIn(activity as? FragmentActivity)

    /** Releases the Google client connected by [connectGoogleClient]. */
    fun resumeGoogleSession() = GoogleLogin.signOut()

    /** The main screen is gone: pending sign-in requests and listeners are dropped. */
    fun release() {
        listOf(GoogleLogin, FacebookLogin, TwitterLogin, AppleLogin, EmailLogin, PhoneLogin, SkipLogin)
            .forEach { it.disposables.clear() }
        loginListener = null
        snsStateListener = null
        authCallback = null
        activityRef = null
        fallbackRef = null
        inProgress = false
    }

    // endregion
}
