/*
 * Shows a confirm dialog whose checkbox gates its OK button, on a transparent window inside the
 * BaseDialog container. The checkbox starts selected with OK enabled, and each checkbox click
 * flips the selection while OK follows it. OK runs the caller's callback and then dismisses, while
 * cancel only dismisses.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.databinding.CheckConfirmBinding

class CheckConfirmDialog(
    context: Context,
    okListener: () -> Unit
) : BaseDialog(context) {

    private val binding: CheckConfirmBinding

    init {
        binding = CheckConfirmBinding.inflate(
            layoutInflater,
            this.contentContainer,
            true
        )
        contentContainer.setBackgroundColor(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the windows behind
            // it.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
        binding.checkbox.isSelected = true
        binding.okButton.setEnabled(true)
        binding.checkbox.setOnClickListener { onCheckboxClick(it) }
        binding.okButton.setOnClickListener { onOkClick(okListener, it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        setOnDismissListener { onDismissed(it) }
    }

    private fun onCheckboxClick(v: View) {
        // Selection state stands for the checked state: selected means checked, so unchecking
        // disables OK.
        v.isSelected = !v.isSelected
        binding.okButton.isEnabled = v.isSelected
    }

    private fun onOkClick(okListener: () -> Unit, v: View) {
        okListener()
        dismiss()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onDismissed(v: DialogInterface) {
        dismiss()
    }
}
