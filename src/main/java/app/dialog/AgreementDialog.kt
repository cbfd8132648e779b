/*
 * Shows a consent notice built from fixed strings, the current time and a caller-supplied
 * description. It reports whether the user agreed through the optional listener. Tapping OK sets
 * the flag and dismisses, and the dismiss listener passes the flag on, so every way of closing
 * ends in one callback.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.annotation.StringRes
import app.databinding.DialogMarketingPushGuideBinding
import app.util.DATE_FORMAT_YYYY_MM_DD_HH_MM
import co.elvovik.R
import java.util.Date

class AgreementDialog(
    context: Context,
    @field:StringRes private val descRes: Int,
    private val listener: ((Boolean) -> Unit)? = null
) : Dialog(context) {
    /**
     * Stays false unless OK was tapped, so closing by back or an outside touch reports false.
     */
    private var agreed = false

    private fun currentDate() = DATE_FORMAT_YYYY_MM_DD_HH_MM.format(Date())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogMarketingPushGuideBinding.inflate(LayoutInflater.from(context))

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A window feature has to be requested before setContentView, which is why this comes
        // first.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        setContentView(binding.root)

        // Joins four lines with newlines: the sender, the processing time stamped when the dialog
        // is created, the caller's description, then the deactivation guide.
        binding.tvComment.text = context.getString(R.string.agreement_sender) + "\n" +
                context.getString(R.string.agreement_processing_time) + " : " + currentDate() + "\n" +
                context.getString(descRes) + "\n" +
                context.getString(R.string.agreement_deactive_guide)

        binding.btnOk.setOnClickListener { onAgreeClick(this, it) }
        setOnDismissListener { onDismissed(this, it) }
    }

    companion object {
        /**
         * The flag must be set before dismiss, because dismiss triggers onDismissed, which reads
         * it.
         */
        private fun onAgreeClick(dialog: AgreementDialog, view: View) {
            dialog.agreed = true

            dialog.dismiss()
        }

        private fun onDismissed(dialog: AgreementDialog, dialogInterface: DialogInterface) {
            dialog.listener?.invoke(dialog.agreed)
        }
    }
}
