/*
 * Shows a message with an OK button and an optional cancel button in a transparent dialog, all
 * laid out from constructor arguments. A null title hides the title and its border, and
 * isSpannable renders the message as HTML. isCancelOn shows and wires the cancel button; without
 * it, OK gets the white-on-orange style. Both buttons dismiss by default, and the setters after
 * construction restyle the buttons or swap in caller actions.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.databinding.DialogCommonTextBinding
import app.util.getAppDrawable
import app.util.getColor
import co.elvovik.R

/**
 * Short aliases for binding views, used only inside this file.
 */
private val DialogCommonTextBinding.tvTitle get() = titleText
private val DialogCommonTextBinding.tvCancel get() = cancelButton

class MessageDialog2(
    context: Context,
    title: String? = null,
    message: String,
    isCancelOn: Boolean = false,
    positiveText: String? = null,
    negativeText: String? = null,
    isSpannable: Boolean = false
) : Dialog(
    context,
    R.style.TransparentDialog
) {
    private val binding: DialogCommonTextBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogCommonTextBinding.inflate(
            getLayoutInflater()
        )
        setContentView(binding.getRoot())

        if (title == null) {
            binding.tvTitle.visibility = View.GONE
            binding.border.visibility = View.GONE
        } else {
            binding.tvTitle.text = title
        }

        // HtmlCompat flag 0 is the legacy parsing mode.
        binding.messageText.text = if (isSpannable) androidx.core.text.HtmlCompat.fromHtml(message, 0) else message
        // A null positiveText keeps the label from the layout.
        if (positiveText != null) binding.okButton.text = positiveText
        binding.okButton.setOnClickListener { onPositiveClick(it) }
        if (isCancelOn) {
            if (isCancelOn) {
                binding.tvCancel.visibility = View.VISIBLE
                binding.buttonLayout.setBackgroundColor(
                    getColor(context, android.R.color.transparent)
                )
                binding.borderUnder.visibility = View.VISIBLE
                binding.gapView.visibility = View.VISIBLE
            }
            if (negativeText != null) binding.tvCancel.text = negativeText
            binding.tvCancel.setOnClickListener { onCancelClick(it) }
        } else {
            binding.okButton.setTextColor(getColor(context, R.color.eternal_white))
            binding.okButton.background =
                getAppDrawable(R.drawable.popup_button_orange_deep_bg_selector)
        }
    }

    private fun onPositiveClick(v: View) {
        dismiss()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    /**
     * The size is in pixels, matching what getDimension returns, and applies to the message as
     * well as both buttons.
     */
    fun setButtonTextSize(
        size: Float = context.resources.getDimension(R.dimen.base_text_body_1)
    ) {
        binding.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        binding.tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        binding.okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setMessageLineSpacing(add: Float) {
        // add is extra spacing in pixels; the multiplier 1 keeps the normal line height.
        binding.messageText.setLineSpacing(add, 1f)
    }

    fun setButtonColors(
        @ColorRes cancelColorRes: Int = R.color.gray50,
        @ColorRes okColorRes: Int = R.color.gray80
    ) {
        // Shows cancel and gives the two buttons their left and right background selectors with
        // separate text colors.
        binding.tvCancel.visibility = View.VISIBLE
        binding.tvCancel.setTextColor(getColor(context, cancelColorRes))
        binding.tvCancel.background =
            getAppDrawable(R.drawable.button_white_bg_left_corner4_selector)

        binding.okButton.setTextColor(getColor(context, okColorRes))
        binding.okButton.background =
            getAppDrawable(R.drawable.button_white_bg_right_corner4_selector)
    }

    fun setButtonColor(
        @ColorRes okColorRes: Int = R.color.gray80
    ) {
        binding.tvCancel.visibility = View.VISIBLE
        binding.tvCancel.setTextColor(getColor(context, okColorRes))
        binding.tvCancel.background =
            getAppDrawable(R.drawable.button_white_bg_left_corner4_selector)

        binding.okButton.setTextColor(getColor(context, okColorRes))
        binding.okButton.background =
            getAppDrawable(R.drawable.button_white_bg_right_corner4_selector)
    }

    fun setCancelAction(onCancel: () -> Unit) {
        // Replaces the default listener, so cancel no longer dismisses unless onCancel does it.
        binding.tvCancel.setOnClickListener { onCancelActionClick(onCancel, it) }
    }

    private fun onCancelActionClick(onCancel: () -> Unit, v: View) {
        onCancel()
    }

    fun setConfirmText(@StringRes textId: Int, color: Int = -1) {
        binding.okButton.setText(textId)
        // color is a color int, not a resource, and -1 keeps the current background. Since -1 is
        // also opaque white (0xFFFFFFFF), white cannot be set this way.
        if (color != -1) binding.okButton.setBackgroundColor(color)
    }

    fun setConfirmAction(onConfirm: () -> Unit) {
        // Replaces the dismissing listener, so onConfirm must dismiss the dialog itself if it
        // should close.
        binding.okButton.setOnClickListener { onConfirmActionClick(onConfirm, it) }
    }

    private fun onConfirmActionClick(onConfirm: () -> Unit, v: View) {
        onConfirm()
    }
}
