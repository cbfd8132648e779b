/*
 * Hosts the phone-number sign-up profile flow. It inflates the view binding and adds
 * SignupProfileFragment to the container only on first creation. It then sets an up-enabled
 * toolbar titled for phone sign-up.
 */
package co.elvovik.signup.total

import android.os.Bundle
import co.elvovik.R
import app.databinding.ActivityTotalSignUpBinding
import app.util.SupportUtils

// 전화번호기반 회원가입 스푼회원 프로필 설정 Fragment 연결
class TotalSignUpActivity : SignUpTotalHiltActivity() {
    /**
     * Assigned in onCreate before setToolbar reads the toolbar from it.
     */
    private lateinit var binding: ActivityTotalSignUpBinding

    // 액션바 설정
    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        SupportUtils.setStatusBarColor2(this)
        title = getString(R.string.login_phone_signup_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTotalSignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, SignupProfileFragment(), "TotalSignUpFragment").commit()
        }
        // Runs after setContentView because the toolbar comes from the inflated binding.
        setToolbar()
    }
}
