/*
 * Shows a long-text dialog whose title, body, footer text and close-button color are set by the
 * caller after construction. The views are inflated and attached in the constructor, so these
 * setters work before or after show. The close button only dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.Window
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.databinding.DialogCommonLongTextBinding
import app.util.getColor
import co.elvovik.R

class MessageDialog(context: Context) : Dialog(context, R.style.TransparentDialog) {
    private val binding = DialogCommonLongTextBinding.inflate(layoutInflater)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        binding.tvBtnOk.setOnClickListener { onCloseClick(this, it) }
    }

    /**
     * Visibility is set here as well, so a hidden tvBoxText appears once a title is given.
     */
    fun showTitle(@StringRes textRes: Int) {
        binding.tvBoxText.apply {
            visibility = View.VISIBLE
            setText(textRes)
        }
    }

    fun setCloseButtonColor(@ColorRes colorRes: Int) {
        // Resolves the color resource through the app's getColor helper with this dialog's
        // context.
        binding.tvBtnOk.setTextColor(getColor(context, colorRes))
    }

    fun setBodyText(@StringRes textRes: Int) {
        binding.tvText.setText(textRes)
    }

    fun boldBody() {
        // With a null typeface the view falls back to the default family in bold.
        binding.tvText.setTypeface(null, Typeface.BOLD)
    }

    /**
     * The footer text goes into tvTitle.
     */
    fun setFooterText(@StringRes textRes: Int) {
        binding.tvTitle.setText(textRes)
    }

    companion object {
        private fun onCloseClick(dialog: MessageDialog, view: View) {
            dialog.dismiss()
        }
    }
}
