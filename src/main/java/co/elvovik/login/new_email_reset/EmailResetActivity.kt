/*
 * Hosts the email-reset screen: it inflates its layout, places the reset fragment in the
 * container, and sets up a toolbar with an up button and the reset-password title.
 */
package co.elvovik.login.new_email_reset

import android.os.Bundle
import co.elvovik.R
import databinding.ActivityEmailResetBinding
import app.util.SupportUtils

class EmailResetActivity : HiltEmailResetActivity() {

    private lateinit var binding: ActivityEmailResetBinding

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        SupportUtils.helpers.setStatusBarColor2(this)
        title = getString(R.string.account_reset_password)
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailResetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The fragment manager restores the fragment itself after recreation, so adding it only on
        // first creation avoids stacking a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, EmailResetFragment(), "EmailResetFragment")
                .commit()
        }
        setToolbar()
    }
}
