/*
 * Shows a confirm dialog over a transparent background and reports the answer to listener. A tap
 * on the positive button sends true and a cancel sends false; either path then dismisses the
 * dialog.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import databinding.ConfirmDialogBinding

class ConfirmDialog3 constructor(
    context: Context,
    private val listener: (v: Boolean) -> Unit
) :
    BaseDialog(context) {

    private val binding = ConfirmDialogBinding.inflate(layoutInflater, parentView, true)

    init {
        parentView.setBackgroundColor(
            ContextCompat.getColor(context, android.R.color.transparent)
        )

        window?.apply {
            setBackgroundDrawable(ColorDrawable(0))    // or Color.TRANSPARENT instead of 0
            // Non-touch-modal lets touches outside the dialog window reach the windows behind it
            // instead of being consumed by the dialog.
            setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }

        binding.run {
            positiveButton.setOnClickListener { onPositiveClicked(it) }
        }

        setOnCancelListener { onCancelled(it) }
    }

    private fun onPositiveClicked(v: View) {
        listener(true)
        dismiss()
    }

    private fun onCancelled(v: DialogInterface) {
        listener(false)
        dismiss()
    }
}
