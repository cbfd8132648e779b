/*
 * Runs a Facebook sign-in and then reads the user's profile with a Graph "me" request, in two
 * flows. In the link flow, registerLinkListener either reuses a valid token or starts a login, and
 * then hands a LinkInfo or a failure to the caller's block. In the connect flow, initialize
 * registers the login callback, connectFacebook starts or skips the login, and connect maps the
 * profile into FacebookAccount for LoginManager.saveSignUpInfo. Both flows share one lazily
 * created CallbackManager and SDK LoginManager. The host activity must pass its results to
 * onActivityResult2, or no login result reaches a callback.
 */
package co.elvovik.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import co.elvovik.core.model.auth.LinkInfo
import co.elvovik.core.model.auth.LoginType
import co.elvovik.user.Gender
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.GraphRequest
import com.facebook.GraphResponse

object FacebookLogin : SnsLogin() {
    override val loginType: LoginType = LoginType.FACEBOOK

    /**
     * The same read permissions are requested by registerLinkListener and connectFacebook, so both
     * flows ask for identical profile data.
     */
    private val permissions = listOf("public_profile",
        "email",
        "user_gender",
        "user_birthday"
    )

    /**
     * The instance is created on first use and then reused, so the callbacks registered on it and
     * the results fed in through onActivityResult2 meet in the same CallbackManager.
     */
    private val callbackManagerLazy = lazy { CallbackManager.Factory.create() }
    private val callbackManager: CallbackManager
        get() = callbackManagerLazy.value

    private val loginManagerLazy = lazy { com.facebook.login.LoginManager.getInstance() }
    private val loginManager2: com.facebook.login.LoginManager
        get() = loginManagerLazy.value

    /**
     * Logging out through the SDK clears the current access token, so a following
     * registerLinkListener takes the full login path instead of reusing a cached token.
     */
    override fun prepareLogin() {
        loginManager2.logOut()
    }

    /**
     * The block gets (true, LinkInfo) once the profile id is read, and gets (false, null) through
     * notifyFailure on cancel, error, a missing token or a missing id.
     */
    override fun registerLinkListener(activity: FragmentActivity, block: (Boolean, LinkInfo?) -> Unit) {
        super.registerLinkListener(activity, block)
        val currentToken = AccessToken.getCurrentAccessToken()
        // A valid token is reused; otherwise the Facebook login flow is started
        if (currentToken == null || currentToken.isExpired) {
            loginManager2.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    requestProfile(block)
                }
                override fun onCancel() {
                    notifyFailure(block)
                }
                override fun onError(error: FacebookException) {
                    notifyFailure(block)
                }
            })
            // The outcome arrives later, only after the host activity forwards its result to
            // onActivityResult2.
            loginManager2.logInWithReadPermissions(activity, permissions)
        } else {
            requestProfile(block)
        }
    }

    /**
     * Reads the current token again because a login that has just succeeded will have replaced it,
     * then fetches the profile asynchronously and needs only the "id" field for the LinkInfo.
     */
    private fun requestProfile(block: (Boolean, LinkInfo?) -> Unit) {
        AccessToken.getCurrentAccessToken()?.let { token ->
            GraphRequest.newMeRequest(token) { jsonObject: JSONObject?, _: GraphResponse? ->
                jsonObject?.let {
                    val loginType = token.token
                    val loginId = try {
                        jsonObject.getString("id")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        notifyFailure(block)
                        // return@let makes the let block yield Unit, which is not null, so the
                        // elvis branch below does not run and the failure is reported once.
                        return@let
                    }
                    // The local loginType holds token.token and goes in as loginToken, while
                    // this.loginType is the object's LoginType.FACEBOOK.
                    block.invoke(true, LinkInfo(this.loginType, loginId, loginType, null))
                } ?: notifyFailure(block)
            }.apply {
               parameters = Bundle().apply {
                   putString("fields", "id,name,email,gender, birthday")
               }
            }.executeAsync()
        } ?: run {
            notifyFailure(block)
        }
    }

    /**
     * The caller is told about the failure first, then resetListening(false) runs.
     */
    private fun notifyFailure(block: (Boolean, LinkInfo?) -> Unit) {
        block.invoke(false, null)
        resetListening(false)
    }

    /**
     * This stays null unless initialize was called with LoginType.FACEBOOK, and in that case
     * stopAccessTokenTracking does nothing.
     */
    private var accessTokenTracker: AccessTokenTracker? = null

    fun stopAccessTokenTracking() {
        accessTokenTracker?.stopTracking()
    }

    fun initialize(supportInfo: LoginType, authCallback: LoginManager.AuthCallback?) {
        if (supportInfo == LoginType.FACEBOOK) {
            // Created only for LoginType.FACEBOOK; every onCurrentAccessTokenChanged() call reports success, whatever the
            // old and new values are.
            accessTokenTracker = object : AccessTokenTracker() {
                override fun onCurrentAccessTokenChanged(
                    oldAccessToken: AccessToken?,
                    currentAccessToken: AccessToken?
                ) {
                    authCallback?.onSuccess(true)
                }
            }

            accessTokenTracker?.startTracking()
        }
        // This login callback is registered whatever supportInfo is. Only the token tracker above
        // depends on it.
        loginManager2.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                onConnectResult(false, LoginType.FACEBOOK)
            }

            override fun onError(error: FacebookException) {
                Log.e("[SPOON_LOGIN]", "[spoon][FacebookLogin] onError - ${error.message}")
                onConnectResult(false, LoginType.FACEBOOK)
            }

            override fun onSuccess(loginResult: LoginResult) {
                // The login type is stored before onConnectResult runs, so that code already sees
                // FACEBOOK.
                authManager.loginType = LoginType.FACEBOOK
                onConnectResult(true, LoginType.FACEBOOK)
            }
        })
    }

    /**
     * The host activity must call this from its own onActivityResult so the SDK can deliver the
     * login outcome to the registered callback.
     */
    fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reporting the login result depends on a callback registered earlier by initialize or
     * registerLinkListener.
     */
    fun connectFacebook(activity: Activity) {
        val currentToken = AccessToken.getCurrentAccessToken()
        // Same check as in registerLinkListener; otherwise success is reported without calling
        // logInWithReadPermissions().
        if (currentToken == null || currentToken.isExpired) {
            loginManager2.logInWithReadPermissions(activity, permissions)
        } else {
            authManager.loginType = LoginType.FACEBOOK
            onConnectResult(true, LoginType.FACEBOOK)
        }
    }

    override fun connect(onUserInfo: (Boolean) -> Unit) {
        AccessToken.getCurrentAccessToken()?.let { token ->
            GraphRequest.newMeRequest(token) { jsonObject: JSONObject?, _: GraphResponse? ->
                if (jsonObject == null) {
                    Log.e(
                        "[SPOON_LOGIN]",
                        "[spoon][FacebookLogin] newMeRequest ERROR - jsonObject is null"
                    )
                    onUserInfo.invoke(false)
                    return@newMeRequest
                }
                // Gson fills FacebookAccount by matching the JSON keys id, name, email, gender and
                // birthday to its constructor property names.
                val account = Gson().fromJson(jsonObject.toString(), FacebookAccount::class.java)
                LoginManager.saveSignUpInfo(
                    name = account.name,
                    loginId = account.id,
                    email = account.email,
                    profileImgUrl = account.profileImgUrl,
                    gender = account.genderIndex,
                    birthday = account.formattedBirthday,
                    loginToken = token.token,
                    intent = null
                )
                onUserInfo.invoke(true)
            }.apply {
                parameters = Bundle().apply {
                    putString("fields", "id,name,email,gender, birthday")
                }
            }.executeAsync()

        } ?: run {
            // With no value from AccessToken.getCurrentAccessToken(), no request is made and false is reported.
            onUserInfo.invoke(false)
        }
    }

    @Keep
    data class FacebookAccount(
        val id: String,
        val name: String,
        val email: String?,
        private val gender: String?,
        private val birthday: String?
    ) {
        /**
         * The raw gender string must equal a Gender label exactly. A null or any other value, such
         * as "custom", gives Gender.UNKNOWN.index.
         */
        val genderIndex: Int
            get() {
                return when(gender) {
                    Gender.MEN.label -> Gender.MEN.index
                    Gender.WOMEN.label -> Gender.WOMEN.index
                    else -> Gender.UNKNOWN.index
                }
            }

        // Converts "MM/dd/yyyy" into "yyyy-MM-dd"
        val formattedBirthday: String
            get() {
                // For example, "03/15/1990" splits into ["03","15","1990"] and becomes
                // "1990-03-15". A year-only "1990" splits into one part and gives "", and a null
                // birthday also gives "".
                return birthday?.split("/")?.let { dateArray ->
                    if (dateArray.size == 3) {
                        "${dateArray[2]}-${dateArray[0]}-${dateArray[1]}"
                    } else {
                        ""
                    }
                } ?: ""
            }

        /**
         * The address is built from the account id alone and makes no request.
         */
        val profileImgUrl: String
            get() {
                return "https://graph.facebook.com/$id/picture?type=large"
            }
    }
}
