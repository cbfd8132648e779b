/*
 * Hosts the email login fragment under a toolbar with an up arrow and a fixed title. Leaving by
 * the up arrow or by back finishes the activity with RESULT_CANCELED, so a caller that started it
 * for a result sees a cancel. setToolbar runs after setContentView because it needs the toolbar
 * from the inflated binding.
 */
package co.elvovik.login.new_email

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import co.elvovik.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityEmailLoginBinding
import app.util.SupportUtils

@AndroidEntryPoint
class EmailLoginActivity : HiltEmailLoginActivity() {

    private lateinit var binding: ActivityEmailLoginBinding

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
        }
        SupportUtils.setStatusBarColor2(this)
        title = getString(R.string.login_email_login)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does not call super, so back finishes the activity with RESULT_CANCELED instead of popping
     * any fragment back stack.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The fragment is added on first creation only; after recreation it is restored.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, EmailLoginFragment(), "EmailLoginFragment")
                .commit()
        }

        setToolbar()
    }
}
