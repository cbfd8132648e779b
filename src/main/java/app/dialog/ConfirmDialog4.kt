/*
 * Builds a title-and-message dialog entirely in its constructor. The message is either plain text
 * or a formatted HTML string resource with tappable links. The OK button runs the listener set
 * through setClickOkListener, if there is one, and then dismisses. Callers can use hideExtras and
 * okButton to trim or restyle the layout.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.databinding.DialogInformationBinding
import app.util.SupportUtils
import co.elvovik.R

open class ConfirmDialog4(
    context: Context,
    private val title: String = "",
    private val comment: CharSequence,
    @StringRes private val commentRes: Int = -1,
    private val isCommentSupportHtml: Boolean = false
) : Dialog(context, R.style.TransparentDialog) {

    private val binding = DialogInformationBinding.inflate(layoutInflater)
    /**
     * Holds only the latest listener, so a second call to setClickOkListener replaces the first.
     */
    private var clickOkListener: (() -> Unit)? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        binding.confirmText.text = title

        // HTML is used only when the flag is set and a resource is given. Otherwise comment is
        // shown as is, even if commentRes was passed.
        if (isCommentSupportHtml && commentRes != -1) {
            binding.messageText.movementMethod = LinkMovementMethod.getInstance()
            binding.messageText.setLinkTextColor(ContextCompat.getColor(context, R.color.black))

            // The resource first goes through getFormattedSupportString. Its newlines then become
            // <br>, because HTML rendering collapses plain line breaks.
            val str = HtmlCompat.fromHtml(
                SupportUtils.getFormattedSupportString(commentRes).replace("\n", "<br>"),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            binding.messageText.text = str
        } else {
            binding.messageText.text = comment
        }

        binding.btnOk.setOnClickListener { onOkClick(this, it) }
    }

    fun hideExtras() {
        binding.confirmText.visibility = View.GONE
        binding.iconImage.visibility = View.GONE
    }

    fun setClickOkListener(clickOk: () -> Unit) {
        clickOkListener = clickOk
    }

    val okButton: TextView
        get() = binding.btnOk

    companion object {
        private fun onOkClick(dialog: ConfirmDialog4, view: View) {
            // Runs while the dialog is still showing, before dismiss.
            dialog.clickOkListener?.invoke()

            dialog.dismiss()
        }
    }
}
