/*
 * Hosts the phone login flow: it sets up the toolbar and adds MobileLoginFragment under the tag
 * "MobilePhoneLoginFragment", then forwards activity results to that fragment.
 */
package co.elvovik.login.new_mobile

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import co.elvovik.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MobilePhoneLoginBinding
import app.util.SupportUtils

@AndroidEntryPoint
class MobilePhoneLoginActivity : HiltMobilePhoneLoginActivity() {

    private lateinit var binding: MobilePhoneLoginBinding

    /**
     * The toolbar shows an up button and the common_login title.
     */
    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        SupportUtils.setStatusBarColor2(this)
        title = getString(R.string.common_login)
    }

    /**
     * Forwards results to the login fragment; request 99 is forwarded only when it succeeded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 99) {
            if (resultCode == RESULT_OK) {
                val fragment: Fragment? = supportFragmentManager.findFragmentByTag("MobilePhoneLoginFragment")
                fragment?.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            val fragment: Fragment? = supportFragmentManager.findFragmentByTag("MobilePhoneLoginFragment")
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
        // super runs for every result, including a request 99 that did not succeed.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MobilePhoneLoginBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // When state is restored, the fragment manager puts the fragment back itself, so adding it
        // again would create a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, MobileLoginFragment(), "MobilePhoneLoginFragment")
                .commit()
        }

        setToolbar()
    }
}
