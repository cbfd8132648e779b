/*
 * Hosts the login screen by placing an IntroFragment under the tag "LOGIN_FRAGMENT" and passing
 * activity results and permission results on to it. When it finishes, it always returns RESULT_OK
 * with the current login key and with extras copied from the Intent that started it.
 */
package co.elvovik.login

import android.content.Intent
import android.os.Bundle
import analytics.AnalyticsManager
import co.elvovik.R
import co.elvovik.SpoonApplication

class LoginActivity : LoginActivityBase() {

    override fun finish() {
        // Return the login email and the extras this activity was started with
        val intent = Intent()
        // loginKey is read at finish time, so the result carries whatever key the login left in
        // authManager.
        intent.putExtra("loginEmail", SpoonApplication.authManager.loginKey)
        // These extras are copied even when they are absent and then hold null, while "spoon" is
        // added only when present and "change_server" only when true.
        intent.putExtra("start_activity", getIntent().getSerializableExtra("start_activity"))
        intent.putExtra("user_id", getIntent().getStringExtra("user_id"))
        intent.putExtra("tab", getIntent().getStringExtra("tab"))
        intent.putExtra("extras", getIntent().getStringExtra("extras"))
        getIntent().getSerializableExtra("spoon")?.let { spoon ->
            intent.putExtra("spoon", spoon)
        }
        if (getIntent().getBooleanExtra("change_server", false)) {
            intent.putExtra("change_server", true)
        }
        // RESULT_OK is set on every finish, so the caller tells outcomes apart by the extras and
        // not by the result code.
        setResult(RESULT_OK, intent)
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The safe cast yields null when the fragment is missing or has another type, and then the
        // call is skipped.
        with(supportFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") as? IntroFragment) {
            this?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)
        AnalyticsManager.trackScreen("Engagement Login View")

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it under the same tag, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.intro_layout, IntroFragment.newInstance(true), "LOGIN_FRAGMENT")
                .commitAllowingStateLoss()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        with(supportFragmentManager.findFragmentByTag("LOGIN_FRAGMENT") as? IntroFragment) {
            this?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
