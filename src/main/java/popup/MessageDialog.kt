/*
 * Builds a simple info dialog from arguments alone. newInstance stores four string resource ids
 * and two value strings under fixed keys, and onCreateDialog reads them back with the same keys,
 * so a renamed key must change in both places.
 */
package popup

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import co.elvovik.R

/**
 * A titled message with two labelled values under it, such as today's and the total visitor
 * count, and an OK button.
 */
class MessageDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the dialog was created without arguments, so it must be made through
        // newInstance.
        val args = requireArguments()
        // Layout: the description, a blank line, then one line per label, each label followed by
        // two spaces and its value.
        val message = getString(args.getInt("desc")) + "\n\n" +
            getString(args.getInt("label1")) + "  " + args.getString("value1") + "\n" +
            getString(args.getInt("label2")) + "  " + args.getString("value2")
        // The OK button has no listener, so tapping it only dismisses the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getInt("title"))
            .setMessage(message)
            .setPositiveButton(R.string.common_ok, null)
            .create()
    }

    companion object {
        fun newInstance(title: Int, desc: Int, label1: Int, label2: Int, value1: String, value2: String) =
            MessageDialog().apply {
                arguments = bundleOf(
                    "title" to title, "desc" to desc, "label1" to label1, "label2" to label2,
                    "value1" to value1, "value2" to value2
                )
            }
    }
}
