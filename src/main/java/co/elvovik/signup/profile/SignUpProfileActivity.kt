/*
 * Hosts the sign-up profile fragment under a toolbar with the up arrow, and reacts to app-wide
 * EventBus events while alive. onCreate sets the binding before the toolbar and fragment use it,
 * then subscribes; onDestroy clears that subscription. Every exit path here goes through finish,
 * which posts event type 62 after closing.
 */
package co.elvovik.signup.profile

import android.os.Bundle
import android.view.MenuItem
import agreement.AgreementBottomSheet
import app.databinding.ActivitySignUpProfileBinding
import app.events.Event
import app.events.EventBus
import app.util.SupportUtils
import app.util.scheduleAction
import co.elvovik.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class SignUpProfileActivity : SignUpProfileHiltActivity() {

    private lateinit var binding: ActivitySignUpProfileBinding
    private val disposable by lazy { CompositeDisposable() }

    private fun onRxEvent(event: Event) {
        when (event.eventType) {
            // Hides the keyboard first, then passes a 500 ms delay to scheduleAction before the
            // agreement bottom sheet is shown.
            61 -> {
                SupportUtils.hideKeyboard(this, null)
                scheduleAction(delayMs = 500) {
                    AgreementBottomSheet.show(this@SignUpProfileActivity)
                }
            }

            47 -> {
                finish()
            }
        }
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }
        title = getString(R.string.login_input_profile)
        SupportUtils.setStatusBarColor2(this)
    }

    override fun finish() {
        super.finish()
        // Posting here rather than in each caller means back, the home arrow and event type 47 all
        // announce the close.
        EventBus.post(Event(62, ""))
    }

    override fun onBackPressed() {
        // Because super is not called, back never pops the fragment back stack entry added in
        // onCreate; back always closes the whole activity.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, ProfileFragment(), "SignUpProfileFragment")
            addToBackStack("SignUpProfileFragment")
        }.commit()

        EventBus.subject.subscribe { onRxEvent(it) }.addTo(disposable)
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
