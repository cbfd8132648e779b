package co.elvovik.login.new_email_reset

import android.os.Bundle
import co.elvovik.R
import databinding.ActivityEmailResetBinding
import app.util.SupportUtils

/**
 * Hosts EmailResetFragment, which hands the entered address back to the caller as the "email"
 * extra with RESULT_OK.
 */
class EmailResetActivity : HiltEmailResetActivity() {

    private lateinit var binding: ActivityEmailResetBinding

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            s(true)
            r(true)
            v(true)
        }
        SupportUtils.helpers.attach(this)
        title = getString(R.string.account_reset_password)
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailResetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportFragmentManager
            .q()
            .c(R.id.container, EmailResetFragment(), "EmailResetFragment")
            .j()
        // Runs after setContentView because it needs the toolbar from the inflated binding.
        setToolbar()
    }
}
