/*
 * Skips real authentication. login and skipLogin set the login type to SKIP, post event 5 and
 * report a successful result at once, with no network call.
 */
package co.elvovik.login

import android.util.Log
import co.elvovik.core.model.auth.LoginType
import app.events.Event
import app.events.EventBus

object SkipLogin : SnsLogin() {

    private const val TAG = "SkipLogin"

    override val loginType = LoginType.SKIP

    override fun prepareLogin() {}

    override fun connect(onUserInfo: (Boolean) -> Unit) {}

    override fun login(fcmToken: String, checkSignin: Boolean) {
        Log.d(TAG, "[spoon][SkipLogin] login - checkSignin : " + checkSignin)
        skipLogin(checkSignin)
    }

    /**
     * isSilent becomes the second flag of notifyLoginResult. Start, result and canceled are always
     * sent, in that order.
     */
    fun skipLogin(isSilent: Boolean) {
        Log.d(TAG, "[spoon][SkipLogin] skip - checkSignin : " + isSilent)
        LoginManager.notifyLoginStart()
        authManager.setLoginType(LoginType.SKIP)
        EventBus.post(Event(5, Any()))
        LoginManager.notifyLoginResult(true, isSilent)
        LoginManager.notifyLoginCanceled(true)
    }
}
