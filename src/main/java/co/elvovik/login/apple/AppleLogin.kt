/*
 * Apple provider for the shared SnsLogin flow: connect reports at once that user info can be
 * received, prepareLogin clears the stored JWT and refresh token, and launch opens the
 * certification web activity for a result.
 */
package co.elvovik.login.apple

import android.app.Activity
import android.content.Intent
import co.elvovik.core.model.auth.LoginType
import co.elvovik.login.SnsLogin

object AppleLogin : SnsLogin() {
    override val loginType: LoginType
        get() = LoginType.APPLE

    override fun connect(onUserInfo: (canReceiveUserInfo: Boolean) -> Unit) {
        onUserInfo(true)
    }

    override fun prepareLogin() {
        loginManager.loginInfo.apply {
            jwt = ""
            jwtRefresh = ""
        }
    }

    fun launch(activity: Activity) {
        // The caller's activity receives the result under request code 970.
        activity.startActivityForResult(Intent(activity, AppleCertificationWebActivity::class.java), 970)
    }
}
