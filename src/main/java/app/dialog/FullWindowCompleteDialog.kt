/*
 * Shows a frameless full-screen confirmation that closes when tapped or on its own after two
 * seconds. show() puts the title in the arguments only when it is non-empty, then adds the
 * fragment under a fixed tag. It then runs the pending transactions so the underlying Dialog
 * already exists when onClosed is attached as its dismiss listener. The same tag lets the timed
 * close check that the fragment is still present.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.databinding.DialogConfirmFullWindowBinding
import app.util.SupportUtils
import app.util.scheduleAction
import co.elvovik.R

class FullWindowCompleteDialog : DialogFragment() {

    companion object Factory {
        fun show(context: Context, title: String, onClosed: () -> Unit): FullWindowCompleteDialog {
            val dialog = FullWindowCompleteDialog()

            if (title.isNotEmpty()) {
                val bundle = bundleOf("title" to title)
                dialog.arguments = bundle
            }

            val fragmentManager = (context as AppCompatActivity).supportFragmentManager
            dialog.show(fragmentManager, "FullWindowCompleteShowDialog")

            // Without this the show transaction is still queued, dialog.dialog is null, and
            // onClosed would never be attached.
            fragmentManager.executePendingTransactions()

            dialog.dialog?.setOnDismissListener {
                onClosed()
            }
            return dialog
        }
    }

    private var binding: DialogConfirmFullWindowBinding? = null
    /**
     * Throws if it is read before onCreateView has stored the binding.
     */
    private val getBinding get() = requireNotNull(binding)

    /**
     * Returns true only while the activity is alive and a fragment with the show tag is still
     * registered.
     */
    private fun isDialogShowingIn(activity: FragmentActivity?): Boolean {
        if (SupportUtils.isActivityDestroyed(activity)) return false
        val fragment =
            activity?.supportFragmentManager?.findFragmentByTag("FullWindowCompleteShowDialog")
        return fragment != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        DialogConfirmFullWindowBinding.inflate(layoutInflater, container, false).run {
            this@FullWindowCompleteDialog.binding = this@run
            this@run.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnClickListener { dismissDialog(it) }
        arguments?.getString("title")?.let(getBinding.tvTitle::setText)

        // The timer closes the dialog only if it is still showing, so an earlier tap or a
        // destroyed activity makes it do nothing.
        scheduleAction(2000L) {
            if (isDialogShowingIn(activity)) dismissDialog()
        }
    }

    private fun dismissDialog(view: View? = null) {
        // Closes the Dialog first, then the fragment itself.
        dialog?.dismiss()
        dismiss()
    }
}
