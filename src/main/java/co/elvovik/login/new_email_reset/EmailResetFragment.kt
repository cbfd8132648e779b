/*
 * Collects an email address and hands it back to the launching activity: while typing, the reset
 * button's selected state follows the email check; a tap with an invalid address only shows a
 * format toast, and a tap with a valid one sets RESULT_OK with the address under "email" and
 * finishes the activity. The toolbar's up item finishes the activity without setting a result. The
 * binding exists only between onCreateView and onDestroyView, so view code must run inside that
 * window.
 */
package co.elvovik.login.new_email_reset

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.elvovik.R
import app.databinding.EmailResetBinding
import app.util.ToastUtil as ToastUtils
import app.util.ToastUtil

class EmailResetFragment : Fragment() {

    private var _binding: EmailResetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Without this opt-in the fragment would not receive onOptionsItemSelected, so the up
        // arrow would not reach the home branch below.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EmailResetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view, so the reference is dropped here to release the old
        // view hierarchy.
        _binding = null
    }

    override fun onOptionsItemSelected(
        item: MenuItem
    ) = when (item.itemId) {
        android.R.id.home -> {
            // No result is set on this path, so the caller receives the default canceled result.
            activity?.finish()
            true
        }

        else              -> {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.emailEdit.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
                override fun afterTextChanged(
                    s: Editable?
                ) {
                    // The selected state only styles the button; the click handler below repeats
                    // the check, so a selected look is never what allows the submit.
                    if (s != null) {
                        binding.resetButton.isSelected = ToastUtil.isValidEmail(binding.emailEdit)
                    }
                }
            }
        )
        binding.resetButton.setOnClickListener { view ->
            if (!ToastUtil.isValidEmail(binding.emailEdit)) {
                ToastUtils.showToast(this@EmailResetFragment, R.string.result_wrong_email_format)
            } else {
                val email = binding.emailEdit.text.toString()
                val activity = this@EmailResetFragment.activity
                // When the fragment is detached, activity is null and the tap does nothing: no
                // result is set and nothing finishes.
                if (activity != null) {
                    val intent = Intent()
                    intent.putExtra("email", email)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
        binding.emailEdit.requestFocus()
    }

    companion object
}
