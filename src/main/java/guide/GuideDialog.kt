package guide

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import co.elvovik.R

/**
 * A one-time guide: a picture, a title and a message, and an OK button that runs the guarded
 * action. The action is held by this instance only, so a dialog restored after recreation just
 * closes.
 */
class GuideDialog : DialogFragment() {
    private var onConfirmed: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val image = ImageView(requireContext()).apply {
            setImageResource(args.getInt("image"))
            adjustViewBounds = true
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setView(image)
            .setPositiveButton(R.string.common_ok) { _, _ -> onConfirmed?.invoke() }
            .create()
    }

    companion object {
        fun newInstance(@DrawableRes image: Int, title: String, message: String, onConfirmed: () -> Unit): GuideDialog =
            GuideDialog().apply {
                arguments = bundleOf("image" to image, "title" to title, "message" to message)
                this.onConfirmed = onConfirmed
            }
    }
}
