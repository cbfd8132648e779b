/*
 * Requires the user to tick every acknowledgement box before account deactivation can be
 * confirmed. Each ImageView toggles its selected state and then rechecks whether OK should be
 * enabled. OK marks the dialog as confirmed and dismisses it. The dismiss listener then calls
 * confirmListener with true. Cancel, or any other dismissal, calls nothing.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.ImageView
import androidx.core.view.isVisible
import app.databinding.DialogDeactivateBinding
import app.local.CountryManager
import app.local.Region

class DeactivateDialog(
    context: Context,
    confirmListener: (Boolean) -> Unit
) : Dialog(context, co.elvovik.R.style.TransparentDialog) {

    private val binding = DialogDeactivateBinding.inflate(layoutInflater)

    private var confirmed = false

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        bindRadioChecks()

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        // The callback runs on dismiss rather than inside the OK handler, so it fires only after
        // the dialog has closed.
        setOnDismissListener {
            if (confirmed) {
                confirmListener(confirmed)
            }
        }

        binding.tvDeactivateDetail.text = (context.getString(co.elvovik.R.string.popup_deactivate_detail_1)
                + "\n\n"
                + context.getString(co.elvovik.R.string.popup_deactivate_detail_2)
                )

        binding.btnOk.apply {
            setOnClickListener {
                confirmed = true
                dismiss()
            }
            // OK starts disabled because no box is ticked yet.
            isEnabled = false
        }

        // Outside Korea the spoon-item box is hidden and pre-selected. updateConfirmEnabled still
        // requires it, and a hidden box could never be ticked otherwise.
        if (CountryManager.instance.country != Region.KOREA) {
            binding.tvDeactivateSpoonItem.isVisible = false
            binding.radioCheckDeactivateSpoonItem.apply {
                isSelected = true
                isVisible = false
            }
        }
    }

    private fun updateConfirmEnabled() {
        // OK is enabled only when all seven boxes are selected, and unticking any one disables it
        // again.
        binding.btnOk.isEnabled = (binding.radioCheckDeactivate.isSelected
                && binding.radioCheckDeactivateAccount.isSelected
                && binding.radioCheckDeactivateRejoin.isSelected
                && binding.radioCheckDeactivateSpoonItem.isSelected
                && binding.radioCheckDeactivateFan.isSelected
                && binding.radioCheckDeactivateSpoon.isSelected
                && binding.radioCheckDeactivateBlock.isSelected)
    }

    private fun bindRadioChecks() = with(binding) {
        bindToggle(radioCheckDeactivate)
        bindToggle(radioCheckDeactivateAccount)
        bindToggle(radioCheckDeactivateRejoin)
        bindToggle(radioCheckDeactivateSpoonItem)
        bindToggle(radioCheckDeactivateFan)
        bindToggle(radioCheckDeactivateSpoon)
        bindToggle(radioCheckDeactivateBlock)
    }

    private fun bindToggle(view: ImageView) {
        view.setOnClickListener {
            view.isSelected = view.isSelected.not()
            updateConfirmEnabled()
        }
    }
}
