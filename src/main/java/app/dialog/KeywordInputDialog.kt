/*
 * Asks for one line of text in a transparent dialog and hands it to a submit listener. The
 * constructor fills and focuses the field, forces the soft keyboard open and wires the close icon,
 * then picks a mode. Tag mode shows a description, sets the guide text and enables submit only
 * while the text differs from textFromContext; plain mode enables submit whenever the text is not
 * blank. Submitting passes currentText to the listener, then hides the keyboard and dismisses.
 * dismiss also releases the binding, so every setter here throws once the dialog has been
 * dismissed.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import app.databinding.AddKeywordDialogBinding
import app.local.CountryManager
import app.util.HashtagEditor
import app.view.EditTextUtils
import co.elvovik.R
import java.util.Locale

class KeywordInputDialog(
    context: Context,
    private val textFromContext: String = "",
    private val isTagMode: Boolean = false,
) : Dialog(
    context,
    R.style.TransparentDialog,
) {

    private var binding: AddKeywordDialogBinding? = null
    /**
     * Throws NullPointerException after dismiss, since dismiss sets binding to null.
     */
    private val requireBinding: AddKeywordDialogBinding
        get() = binding!!

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = AddKeywordDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(requireBinding.root)

        setupInput(context, textFromContext)

        if (isTagMode) {
            requireBinding.tvDescription.visibility = View.VISIBLE
            requireBinding.guideText.text = context.getString(R.string.common_tag_input_description)
            watchInputChanges()
        } else {
            enableOnTextChange()
        }
    }

    /** With true the input field takes the focus, as it does when the dialog opens. */
    fun setAutoFocus(autoFocus: Boolean) {
        // False leaves the current focus as it is; it does not clear it.
        if (autoFocus) requireBinding.etAddKeyword.requestFocus()
    }

    fun setSubmitEnabled(enabled: Boolean) {
        requireBinding.submitButton.isEnabled = enabled
    }

    fun setHintText(@StringRes textId: Int) {
        requireBinding.etAddKeyword.setHint(textId)
    }

    fun setConfirmText(@StringRes textId: Int) {
        requireBinding.submitButton.setText(textId)
    }

    fun setDescriptionText(@StringRes textId: Int) {
        requireBinding.titleText.text = context.getText(textId)
    }

    /**
     * These aliases only forward: setTitleRes and setDescriptionText write titleText,
     * setDescription sets the hint, and setPositiveTextRes and setPositiveButton set the submit
     * label.
     */
    fun setTitleRes(@StringRes textId: Int) = setDescriptionText(textId)

    fun setPositiveTextRes(@StringRes textId: Int) = setConfirmText(textId)

    fun setOnConfirmListener(onConfirm: (String) -> Unit) = setOnSubmitListener(onConfirm)

    fun setOnConfirm(onConfirm: (String) -> Unit) = setOnSubmitListener(onConfirm)

    fun setDescription(@StringRes textId: Int) = setHintText(textId)

    fun setPositiveButton(@StringRes textId: Int) = setConfirmText(textId)

    fun setDialogCancelable(cancelable: Boolean) = setClosable(cancelable)

    /** Without closable the close icon is hidden and a touch outside does not close the dialog. */
    fun setClosable(closable: Boolean) {
        requireBinding.closeIcon.visibility = if (closable) View.VISIBLE else View.GONE
        setCanceledOnTouchOutside(closable)
    }

    /** Limits the input to [maxLength] characters, replacing any other filter. */
    fun setMaxLength(maxLength: Int) {
        requireBinding.etAddKeyword.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    private fun setupInput(context: Context, initialKeyword: String) {
        val digitField = requireBinding.etAddKeyword
        if (initialKeyword.isNotBlank()) {
            digitField.setText(initialKeyword)
        }
        // With horizontal scrolling off, long text wraps instead of scrolling sideways; the cursor
        // then goes to the end of any initial text.
        digitField.setHorizontallyScrolling(false)
        digitField.setSelection(digitField.length())
        digitField.requestFocus()

        requireBinding.closeIcon.setOnClickListener { onDoneClick(context, it) }

        // The cast is nullable, so a missing service just skips the keyboard toggle.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    fun updateMaxLength(isGold: Boolean) {
        val maxLength = if (CountryManager.instance.isSaudiSpecific) {
            context.resources.getInteger(R.integer.spoon_cast_max_30)
        } else {
            context.resources.getInteger(R.integer.spoon_cast_max)
        }
        // Only isGold uses the resource limit, which the country check picks; otherwise the limit
        // is 100, so isGold false gives guide text formatted with 100 and a 100-character filter.
        val editTextMaxLength = if (isGold) maxLength else 100
        // Locale.ENGLISH keeps the number in Western digits whatever the device locale.
        requireBinding.guideText.text = String.format(
            Locale.ENGLISH,
            context.getString(R.string.common_input_number_guide),
            editTextMaxLength
        )

        // Like setMaxLength, this replaces every existing filter on the field.
        requireBinding.etAddKeyword.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(editTextMaxLength)
        )
    }

    private fun onDoneClick(context: Context, v: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(requireBinding.etAddKeyword.windowToken, 0)
        dismiss()
    }

    private fun watchInputChanges() {
        HashtagEditor(requireBinding.etAddKeyword).bindTextWatcher { keyword ->
            requireBinding.submitButton.isEnabled = keyword != textFromContext
        }
    }

    fun setOnSubmitListener(onSubmit: (String) -> Unit) {
        // Until this is called, the submit button has no click handler from this class.
        requireBinding.submitButton.setOnClickListener { onSubmitClick(onSubmit, it) }
    }

    private fun onSubmitClick(onSubmit: (String) -> Unit, v: View) {
        onSubmit(currentText())
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(requireBinding.etAddKeyword.windowToken, 0)
        dismiss()
    }

    private fun enableOnTextChange() {
        val digitField = requireBinding.etAddKeyword
        digitField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input counts as blank and keeps submit disabled.
                requireBinding.submitButton.isEnabled = !s?.toString().isNullOrBlank()
            }
        })
    }

    private fun currentText(): String {
        // Tag mode reads the field through EditTextUtils; plain mode takes the raw text, with
        // empty for null.
        return if (isTagMode) EditTextUtils.getText(requireBinding.etAddKeyword)
        else requireBinding.etAddKeyword.text?.toString().orEmpty()
    }

    override fun dismiss() {
        // The keyboard is hidden, then the parent dismiss runs, then the binding is released.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        binding?.let { imm?.hideSoftInputFromWindow(it.etAddKeyword.windowToken, 0) }
        super.dismiss()
        binding = null
    }
}
