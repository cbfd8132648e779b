/*
 * Runs a screen that, depending on the integer extra "find_type", either takes a new password with
 * a confirmation or takes an email address, and passes the entered value back to the caller as the
 * activity result. onCreate reads findType first, because the title, the menu, the visible groups
 * and the attached text watchers all branch on it. As the user types, the watchers recolor the
 * rule and confirmation hints, show or hide the clear buttons and invalidate the options menu.
 * onPrepareOptionsMenu then enables the change action only while both password fields pass. Every
 * exit goes through finish, which checks the input again and sets a result only when it passes.
 */
package co.elvovik.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import co.elvovik.R
import app.databinding.ActivityPasswordBinding
import java.util.regex.Pattern
import toast.showToast
import app.util.getColor
import app.util.ToastUtil.isValidEmail as isEmailFormatValid
import validation.EmailValidator

class PasswordActivity : PasswordActivityBase() {
    private lateinit var binding: ActivityPasswordBinding
    /**
     * Mode taken from the "find_type" extra: 0 shows the password fields, any other value shows
     * the email field, and finish returns an email only for 1.
     */
    private var findType = 0

    /**
     * Attached to passwordEdit in mode 0 and to emailEdit otherwise, so s is whichever field is
     * active.
     */
    private val inputWatcher =
        object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {}

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                val str = s.toString()
                if (findType == 0) {
                    refreshRuleText(str)
                    // Whether the fields match depends on both of them, so a change to the new
                    // password also refreshes the confirmation hint, using the confirmation's
                    // current text.
                    refreshCheckMessage(binding.passwordCheckEdit.text.toString())
                    // Triggers onPrepareOptionsMenu, which decides again whether the change action
                    // is enabled.
                    invalidateOptionsMenu()
                }
                refreshHintVisibility(str)
            }
        }

    /**
     * Attached only in mode 0, to passwordCheckEdit.
     */
    private val confirmWatcher =
        object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {}

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                val str = s.toString()
                refreshCheckMessage(str)
                refreshClearButtons(str)
                invalidateOptionsMenu()
            }
        }

    companion object {
        /**
         * Lower bound interpolated into the length range of the password pattern; the upper bound
         * of 20 is written into the pattern itself.
         */
        private const val MIN_PASSWORD_LENGTH = 8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        initToolbar(toolbar)

        // Read before setupTitle and updateView because both branch on it; a missing extra means
        // mode 0.
        findType = intent.getIntExtra("find_type", 0)
        setupTitle()
        setupClickListeners()
        updateView()
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Only mode 0 gets the change action, and onPrepareOptionsMenu tests the same condition
        // before looking the item up, so the lookup happens only when the item was inflated.
        if (findType == 0) {
            menuInflater.inflate(R.menu.menu_chage_password, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_change) {
            // The rule is checked here, and finish checks it again with the confirmation before
            // returning the password.
            if (isValidPassword(binding.passwordEdit.text.toString())) {
                finish()
            }
        }
        // The item still goes to the superclass, also after finish has been called.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (findType == 0) {
            val isValid =
                isValidPassword(binding.passwordEdit.text.toString()) &&
                    isMatchPassword(binding.passwordCheckEdit.text.toString())
            // For example, "abcdefg1" in both fields enables the item, while an empty confirmation
            // disables it even though the password is valid.
            menu.findItem(R.id.action_change).isEnabled = isValid
        }
        return super.onPrepareOptionsMenu(menu)
    }

    private fun setupTitle() {
        // With find_password set, findType 1 gives the find-password title and any other mode
        // gives the change title. Without it, change_password picks login_password_title and its
        // absence again gives the change title.
        if (intent.getBooleanExtra("find_password", false)) {
            if (findType == 1) {
                setTitle(R.string.common_find_password)
            } else {
                setTitle(getString(R.string.login_change_password_title))
            }
        } else {
            val title =
                if (intent.getBooleanExtra("change_password", false)) {
                    getString(R.string.login_password_title)
                } else {
                    getString(R.string.login_change_password_title)
                }
            setTitle(title)
        }
    }

    private fun setupClickListeners() {
        // Handlers are bound for both modes; updateView hides the views of the inactive mode
        // instead of unbinding them.
        binding.bgClear.setOnClickListener(::onClearPasswordClick)
        binding.bgEmailClear.setOnClickListener(::onClearEmailClick)
        binding.bgClearCheck.setOnClickListener(::onClearConfirmClick)
        binding.sendEmailButton.setOnClickListener(::onSubmitEmailClick)
        binding.showButton.setOnClickListener(::onTogglePasswordClick)
        binding.showCheckButton.setOnClickListener(::onToggleConfirmClick)
    }

    private fun onClearPasswordClick(view: View) {
        binding.passwordEdit.setText("")
    }

    private fun onClearEmailClick(view: View) {
        binding.emailEdit.setText("")
    }

    private fun onClearConfirmClick(view: View) {
        binding.passwordCheckEdit.setText("")
    }

    private fun onSubmitEmailClick(view: View) {
        checkEmailAndFinish()
    }

    private fun updateView() {
        if (findType == 0) {
            binding.passwordGroup.isVisible = true
            // isInvisible hides a view but keeps its layout space, so the inactive group still
            // takes up room.
            binding.emailGroup.isInvisible = true
            binding.passwordEdit.addTextChangedListener(inputWatcher)
            // Sets the clear-button state for any text already in the field, since the watcher
            // fires only on later changes.
            refreshHintVisibility(binding.passwordEdit.text.toString())
            binding.guideText.setText(R.string.login_input_password_rule)
            binding.guideText.setTextColor(getColor(this, R.color.gray30))
            binding.passwordCheckLayout.isVisible = true
            binding.guideTextCheck.isInvisible = true
            binding.passwordCheckEdit.addTextChangedListener(confirmWatcher)
            // The confirmation's clear controls start hidden, and confirmWatcher shows them once
            // the field has text.
            binding.bgClearCheck.isInvisible = true
            binding.clearImageCheck.isInvisible = true
        } else {
            binding.passwordGroup.isInvisible = true
            binding.emailGroup.isVisible = true
            // The same inputWatcher is reused here; its rule and menu refresh are skipped because
            // findType is not 0.
            binding.emailEdit.addTextChangedListener(inputWatcher)
            refreshHintVisibility(binding.emailEdit.text.toString())
            binding.guideText.setText(R.string.login_send_auth_email_guide)
            binding.passwordCheckLayout.isInvisible = true
            binding.guideTextCheck.isInvisible = true
            binding.sendEmailButton.isVisible = true
        }
    }

    private fun onTogglePasswordClick(view: View) {
        togglePasswordVisibility()
    }

    private fun onToggleConfirmClick(view: View) {
        toggleConfirmVisibility()
    }

    // A blank confirmation never matches; otherwise it must equal the new password.
    private fun isMatchPassword(password: String): Boolean =
        if (password.trim { it <= ' ' }.isNotEmpty()) binding.passwordEdit.text.toString() == password else false

    // At least one letter plus a digit or a symbol, 8 to 20 characters.
    private fun isValidPassword(password: String): Boolean {
        // Pattern.matches requires the whole string to match. A letter is required, then a digit,
        // a listed symbol or a square bracket, and the length must be 8 to 20. For example
        // "abcdefg!" passes, "abcdefgh" fails for lack of a digit or symbol, and "abc1" fails on
        // length.
        val pattern =
            "^(?=.*[A-Za-z])((?=.*\\d)|((?=.*[ !\"#$%&'()*+,-./:;<=>?@\\^_'{|}~])|(?=.*\\[)|(?=.*\\]))).{$MIN_PASSWORD_LENGTH,20}$"
        return Pattern.matches(pattern, password)
    }

    private fun checkEmailAndFinish() {
        // isEmailFormatValid takes the EditText itself. finish then checks the text again with
        // EmailValidator, so both checks must accept an address for a result to be set.
        if (isEmailFormatValid(binding.emailEdit)) {
            finish()
        } else {
            // On an invalid address the screen stays open and only a toast is shown.
            showToast(this, R.string.result_wrong_email_format)
        }
    }

    private fun refreshRuleText(password: String) {
        // Empty input counts as neutral rather than invalid, so the lines are not red before
        // typing starts.
        if (password.isEmpty()) {
            setRuleColor(getColor(this, R.color.gray20))
            binding.guideText.setTextColor(getColor(this, R.color.gray30))
        } else if (!isValidPassword(password)) {
            setRuleColor(getColor(this, R.color.red))
        } else {
            // setRuleColor paints the guide text gray along with the lines, so the green text
            // color must be set after it.
            setRuleColor(getColor(this, R.color.gray20))
            binding.guideText.setTextColor(getColor(this, R.color.light_green_dark))
        }
    }

    /**
     * Applies one color to the guide text and to the three lines around the password field.
     */
    private fun setRuleColor(color: Int) {
        binding.guideText.setTextColor(color)
        binding.passwordTopLine.setBackgroundColor(color)
        binding.passwordBottomLine.setBackgroundColor(color)
        binding.showLine.setBackgroundColor(color)
    }

    private fun refreshCheckMessage(confirm: String) {
        val guideText = binding.guideTextCheck
        when {
            // An empty confirmation hides the hint and resets the colors instead of showing a
            // mismatch.
            confirm.isEmpty() -> {
                guideText.isInvisible = true
                setCheckColor(getColor(this, R.color.gray20))
                guideText.setTextColor(getColor(this, R.color.gray30))
            }

            !isMatchPassword(confirm) -> {
                guideText.isVisible = true
                // The red also colors the mismatch text, since no later call in this branch
                // changes it.
                setCheckColor(getColor(this, R.color.red))
                guideText.setText(R.string.result_wrong_password_check)
            }

            else -> {
                guideText.isVisible = true
                setCheckColor(getColor(this, R.color.gray20))
                // As in refreshRuleText, the green is set after setCheckColor so it replaces the
                // gray.
                guideText.setTextColor(getColor(this, R.color.light_green_dark))
                guideText.setText(R.string.result_same_password)
            }
        }
    }

    /**
     * passwordBottomLine is also painted by setRuleColor. In inputWatcher, refreshCheckMessage
     * runs after refreshRuleText, so this color is the one left on that line.
     */
    private fun setCheckColor(color: Int) {
        binding.guideTextCheck.setTextColor(color)
        binding.passwordCheckTopLine.setBackgroundColor(color)
        binding.passwordBottomLine.setBackgroundColor(color)
        binding.showLineCheck.setBackgroundColor(color)
    }

    /**
     * Picks the clear controls of the active field by findType and shows them only while the text
     * is non-empty; the email field has only its background control.
     */
    private fun refreshHintVisibility(text: String) {
        val isHintVisible = text.isNotEmpty()
        if (!isHintVisible) {
            if (findType == 0) {
                binding.bgClear.isInvisible = true
                binding.clearImage.isInvisible = true
            } else {
                binding.bgEmailClear.isInvisible = true
            }
        } else {
            if (findType == 0) {
                binding.bgClear.isVisible = true
                binding.clearImage.isVisible = true
            } else {
                binding.bgEmailClear.isVisible = true
            }
        }
    }

    /**
     * Same visibility rule for the confirmation field, which is shown only in mode 0.
     */
    private fun refreshClearButtons(text: String) {
        val isHintVisible = text.isNotEmpty()
        if (!isHintVisible) {
            binding.bgClearCheck.isInvisible = true
            binding.clearImageCheck.isInvisible = true
        } else {
            binding.bgClearCheck.isVisible = true
            binding.clearImageCheck.isVisible = true
        }
    }

    private fun toggleConfirmVisibility() {
        // isSelected holds the shown or hidden state: selected means plain text, which comes from
        // removing the transformation method.
        if (binding.showCheckButton.isSelected) {
            binding.showCheckButton.isSelected = false
            binding.passwordCheckEdit.transformationMethod = PasswordTransformationMethod()
        } else {
            binding.showCheckButton.isSelected = true
            binding.passwordCheckEdit.transformationMethod = null
        }
        // Moves the cursor to the end of the text after the transformation changes.
        binding.passwordCheckEdit.setSelection(binding.passwordCheckEdit.length())
    }

    private fun togglePasswordVisibility() {
        if (binding.showButton.isSelected) {
            binding.showButton.isSelected = false
            binding.passwordEdit.transformationMethod = PasswordTransformationMethod()
        } else {
            binding.showButton.isSelected = true
            binding.passwordEdit.transformationMethod = null
        }
        // Same cursor placement for the new-password field.
        binding.passwordEdit.setSelection(binding.passwordEdit.length())
    }

    override fun finish() {
        // Every call to finish ends here. A password is returned only when it meets the rule and
        // matches the confirmation, and an email only when findType is 1 and the address
        // validates. Otherwise no result is set and the caller gets the default.
        if (findType == 0) {
            val newPassword = binding.passwordEdit.text.toString()
            if (isValidPassword(newPassword) && isMatchPassword(binding.passwordCheckEdit.text.toString())) {
                val intent =
                    Intent().apply {
                        putExtra("password", newPassword)
                    }
                setResult(Activity.RESULT_OK, intent)
            }
        } else if (findType == 1) {
            val newEmail = binding.emailEdit.text.toString()
            if (EmailValidator.isValid(newEmail)) {
                val intent =
                    Intent().apply {
                        putExtra("email", newEmail)
                    }
                setResult(Activity.RESULT_OK, intent)
            }
        }
        // Runs whether or not a result was set, so an entry that fails the checks still closes the
        // screen.
        super.finish()
    }
}
