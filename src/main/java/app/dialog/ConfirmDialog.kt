/*
 * Builds a dialog from DialogCommonTextBinding in its init block, so every constructor, including
 * those that fill in the title, message or cancel flag, ends in the same setup. Two nullable
 * lambdas hold the OK and Cancel actions. Click listeners installed once in init read them at
 * click time, so actions can be set or replaced any time after construction. The many alias
 * methods all forward to setConfirmAction, setCancelAction, the text setters or setButtonStyle, so
 * changing one of those changes every alias. Cancel is hidden and shown together with gapView.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.annotation.StringRes
import app.databinding.DialogCommonTextBinding
import co.elvovik.R

/**
 * A title (hidden when null), a message, and OK and Cancel buttons. A button without an action
 * only closes the dialog; an action set for it runs instead and closes nothing, so the action
 * calls dismiss() itself when it should.
 */
open class ConfirmDialog(
    context: Context,
    title: String?,
    message: CharSequence?,
    isCancelOn: Boolean = true
) : Dialog(context, R.style.TransparentDialog) {

    /**
     * The title passed on is null, so the title text and its border are hidden.
     */
    constructor(context: Context, message: CharSequence?, isCancelOn: Boolean) : this(context, null, message, isCancelOn)

    /**
     * Always keeps the Cancel button shown.
     */
    constructor(activity: Activity, title: String?, message: CharSequence?) : this(activity as Context, title, message, true)

    /** [desc2] is shown as a second paragraph under [message]. */
    constructor(context: Context, title: String?, message: CharSequence?, desc2: CharSequence?) :
        this(context, title, if (desc2.isNullOrEmpty()) message else "$message\n\n$desc2", true)

    /** An empty [message] shows the text of [messageId] instead. */
    constructor(context: Context, title: String?, message: CharSequence?, @StringRes messageId: Int, isCancelOn: Boolean) :
        this(context, title, if (message.isNullOrEmpty()) context.getString(messageId) else message, isCancelOn)

    /**
     * Set once in init and used by every setter, which may therefore be called only after
     * construction.
     */
    private val binding: DialogCommonTextBinding

    /**
     * While null, the OK click dismisses the dialog; a set action runs instead.
     */
    private var confirmAction: (() -> Unit)? = null

    private var cancelAction: (() -> Unit)? = null

    init {
        // The window feature is requested before setContentView, as Android requires; requesting
        // it after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogCommonTextBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A null title hides the border too, so no divider is left above the message.
        if (title == null) {
            binding.titleText.visibility = View.GONE
            binding.border.visibility = View.GONE
        } else {
            binding.titleText.text = title
        }
        binding.messageText.text = message
        // invoke returns Unit, which is never null, so the elvis branch and dismiss are reached
        // only when no action is set.
        binding.okButton.setOnClickListener { confirmAction?.invoke() ?: dismiss() }
        binding.cancelButton.setOnClickListener { cancelAction?.invoke() ?: dismiss() }
        // With isCancelOn false only OK stays; setButtonStyle shows Cancel again.
        if (!isCancelOn) hideNegativeButton()
    }

    /** [action] runs when OK is clicked. */
    fun setConfirmAction(action: () -> Unit) {
        // Only one action is held, so a later call through this or any alias replaces the earlier
        // one.
        confirmAction = action
    }

    /**
     * Every alias down to setOkClickListener stores the same single action, so whichever is called
     * last wins.
     */
    fun setOnConfirmListener(action: () -> Unit) = setConfirmAction(action)

    fun setConfirmListener(action: () -> Unit) = setConfirmAction(action)

    fun setOnConfirm(action: () -> Unit) = setConfirmAction(action)

    fun setOnConfirmClick(action: () -> Unit) = setConfirmAction(action)

    fun setOnOkClick(action: () -> Unit) = setConfirmAction(action)

    fun onConfirm(action: () -> Unit) = setConfirmAction(action)

    fun onPositive(action: () -> Unit) = setConfirmAction(action)

    fun setPositiveAction(action: () -> Unit) = setConfirmAction(action)

    fun setOnPositiveClick(action: () -> Unit) = setConfirmAction(action)

    fun setPositiveClickListener(action: () -> Unit) = setConfirmAction(action)

    fun setOnPositiveListener(action: () -> Unit) = setConfirmAction(action)

    fun setPositive(action: () -> Unit) = setConfirmAction(action)

    fun setOnOkListener(action: () -> Unit) = setConfirmAction(action)

    fun setOkClickListener(action: () -> Unit) = setConfirmAction(action)

    /** [action] runs when Cancel is clicked. */
    fun setCancelAction(action: () -> Unit) {
        // Only one action is held; a later call through this or any alias replaces it.
        cancelAction = action
    }

    fun setOnCancelListener(action: () -> Unit) = setCancelAction(action)

    fun setOnCancel(action: () -> Unit) = setCancelAction(action)

    fun setOnCancelClick(action: () -> Unit) = setCancelAction(action)

    fun setCancelClickListener(action: () -> Unit) = setCancelAction(action)

    fun onCancel(action: () -> Unit) = setCancelAction(action)

    fun onNegative(action: () -> Unit) = setCancelAction(action)

    fun setNegativeAction(action: () -> Unit) = setCancelAction(action)

    fun setOnNegativeClick(action: () -> Unit) = setCancelAction(action)

    fun setOnNegativeListener(action: () -> Unit) = setCancelAction(action)

    fun setNegativeClickListener(action: () -> Unit) = setCancelAction(action)

    fun setNegative(action: () -> Unit) = setCancelAction(action)

    /**
     * Sets the Cancel action like the others; it runs only on a Cancel click, not on other ways
     * the dialog is dismissed.
     */
    fun setOnDismiss(action: () -> Unit) = setCancelAction(action)

    /**
     * Takes a string resource id; the CharSequence overload below sets the text directly, and null
     * shows an empty label.
     */
    fun setConfirmText(@StringRes textId: Int) = binding.okButton.setText(textId)

    fun setConfirmText(text: CharSequence?) {
        binding.okButton.text = text
    }

    fun setPositiveText(text: CharSequence?) = setConfirmText(text)

    fun setConfirm(text: CharSequence?) = setConfirmText(text)

    /**
     * Int and CharSequence overloads resolve to the matching setConfirmText.
     */
    fun setPositiveText(@StringRes textId: Int) = setConfirmText(textId)

    fun setPositiveButtonText(text: CharSequence?) = setConfirmText(text)

    fun setPositiveButton(@StringRes textId: Int) = setConfirmText(textId)

    fun setNegativeText(text: CharSequence?) {
        binding.cancelButton.text = text
    }

    fun setNegativeText(@StringRes textId: Int) = binding.cancelButton.setText(textId)

    /** Shows both buttons with the standard OK and Cancel labels. */
    fun setButtonStyle() {
        // Besides the labels, Cancel and the gap are shown again, undoing hideNegativeButton or
        // isCancelOn set to false.
        binding.okButton.setText(R.string.common_ok)
        binding.cancelButton.setText(R.string.common_cancel)
        binding.cancelButton.visibility = View.VISIBLE
        binding.gapView.visibility = View.VISIBLE
    }

    fun setDefault() = setButtonStyle()

    fun setButtonTexts() = setButtonStyle()

    fun setButtonLabels() = setButtonStyle()

    /** The message in the standard body text size. */
    fun setMessageTextSize() {
        // getDimension returns pixels already scaled for the screen, so the size is set in PX to
        // avoid scaling it a second time.
        binding.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.base_text_body_1))
    }

    /** Leaves OK as the only button. */
    fun hideNegativeButton() {
        // The gap goes with the Cancel button; setButtonStyle brings both back.
        binding.cancelButton.visibility = View.GONE
        binding.gapView.visibility = View.GONE
    }
}
