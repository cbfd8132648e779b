/*
 * Runs the password step of sign-up: each text change goes to the presenter, which answers through
 * the PasswordView callbacks that set selection states and the rule message colour. The layout
 * binding exists only between onCreateView and onDestroyView. The next button's isSelected state,
 * not isEnabled, marks a valid password. A click on it while selected hands the text to the
 * hosting SignUpActivity and may advance its flow.
 */
package passwordentry

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.elvovik.ActiveMenuFragment
import co.elvovik.signup.SignUpActivity
import com.google.android.gms.common.util.Strings
import app.databinding.FragmentPasswordBinding
import clicks.throttleClick
import app.util.SupportUtils
import app.util.addTextChangedCallback
import app.util.getColor

class PasswordFragment : ActiveMenuFragment(), PasswordView {

    private var _binding: FragmentPasswordBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentPasswordBinding
        get() = _binding!!

    private val presenter: PasswordInputListener by lazy { PasswordPresenter(this) }

    /**
     * The button's isSelected flag records whether the password is shown: selected means plain
     * text (null transformation), unselected means masked.
     */
    private fun togglePasswordVisibility() {
        binding.ibShowCheck.let {
            if (it.isSelected) {
                it.isSelected = false
                binding.etPassword.transformationMethod = PasswordTransformationMethod()
            } else {
                it.isSelected = true
                binding.etPassword.transformationMethod = null
            }
        }
    }

    override fun setLengthRuleMet(isMet: Boolean) {
        // Selected state on the eraser layout signals the rule is met.
        binding.layoutPasswordEraser.isSelected = isMet
    }

    override fun setNextEnabled(isEnabled: Boolean) {
        // Only isSelected changes here, so the button stays clickable and the click handler must
        // check isSelected itself.
        binding.btnNextPassword.isSelected = isEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentPasswordBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etPassword.apply {
            // Every edit, including clearing the field, reaches the presenter, which recolours the
            // rule text and toggles the next button.
            addTextChangedCallback {
                presenter.onPasswordChanged(it)
            }
            requestFocus()
            SupportUtils.showKeyboard(activity, this)
        }

        // Clearing the text fires the change callback with an empty string, which greys the
        // message and deselects the next button.
        binding.layoutPasswordEraser.setOnClickListener {
            binding.etPassword.apply {
                setText("")
                requestFocus()
            }
        }

        binding.ibShowCheck.setOnClickListener {
            togglePasswordVisibility()
        }

        binding.btnNextPassword.apply {
            // Clicks are throttled with a 2000 ms interval.
            throttleClick(this, interval = 2000L) {
                if (it.isSelected) {
                    binding.progLoading.visibility = View.VISIBLE
                    // Disabling the button and showing the spinner keep a second submit from
                    // starting while saving runs.
                    it.isEnabled = false
                    (activity as SignUpActivity).savePassword(
                        binding.etPassword.text.toString()
                    )

                    SupportUtils.hideKeyboard(
                        activity, binding.etPassword
                    )
                    // The flow advances only when the text holds something other than whitespace.
                    if (!Strings.isEmptyOrWhitespace(binding.etPassword.text.toString())) {
                        (activity as SignUpActivity).continueFlow()
                    }
                }
            }
        }
    }

    override fun setMessageColor(color: Int) {
        // The color argument is a resource id, resolved with the activity as context; nothing
        // happens while the fragment is detached.
        activity?.let {
            binding.tvPasswordRule.apply {
                setTextColor(
                    getColor(it, color)
                )
            }
        }
    }

    companion object
}
