/*
 * Shows a menu of actions on a transparent BaseDialog, with one button per mode constant. The
 * caller's set of modes decides which buttons are visible. A tap on any button passes its constant
 * to modeListener and then dismisses. Modes missing from the set leave their buttons gone, and
 * values in the set that match no constant, including null, show nothing.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.databinding.DialogSpoonMenuBinding
import app.util.getColor

class ModeSelectDialog(
    context: Context,
    mode: Set<Int?>,
    modeListener: (Int) -> Unit,
) : BaseDialog(context) {
    private val binding: DialogSpoonMenuBinding
    private val modeListener: (Int) -> Unit

    init {
        binding = DialogSpoonMenuBinding.inflate(
            layoutInflater,
            contentContainer,
            true
        )
        contentContainer.setBackgroundColor(
            getColor(context, android.R.color.transparent)
        )

        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Example: with mode setOf(MODE_REPLY, MODE_REPORT), that is 0 and 3, only the reply and
        // report buttons show.
        binding.btnReply.visibility =
            if (mode.contains(MODE_REPLY)) View.VISIBLE else View.GONE
        binding.btnModify.visibility =
            if (mode.contains(MODE_MODIFY)) View.VISIBLE else View.GONE
        binding.btnDelete.visibility =
            if (mode.contains(MODE_DELETE)) View.VISIBLE else View.GONE
        binding.btnReport.visibility =
            if (mode.contains(MODE_REPORT)) View.VISIBLE else View.GONE
        binding.btnBlind.visibility =
            if (mode.contains(MODE_BLIND)) View.VISIBLE else View.GONE
        binding.btnDownload.visibility =
            if (mode.contains(MODE_DOWNLOAD)) View.VISIBLE else View.GONE

        binding.btnModify.setOnClickListener { onMode4Click(it) }
        binding.btnReply.setOnClickListener { onMode0Click(it) }
        binding.btnDelete.setOnClickListener { onMode1Click(it) }
        binding.btnBlind.setOnClickListener { onMode2Click(it) }
        binding.btnDownload.setOnClickListener { onMode5Click(it) }
        binding.btnReport.setOnClickListener { onMode3Click(it) }

        // Assigned last; clicks only arrive after the dialog is shown, by which time init has
        // finished.
        this.modeListener = modeListener
    }

    private fun onMode4Click(v: View) {
        notifyModeSelected(MODE_MODIFY)
    }

    private fun onMode0Click(v: View) {
        notifyModeSelected(MODE_REPLY)
    }

    private fun onMode1Click(v: View) {
        notifyModeSelected(MODE_DELETE)
    }

    private fun onMode2Click(v: View) {
        notifyModeSelected(MODE_BLIND)
    }

    private fun onMode5Click(v: View) {
        notifyModeSelected(MODE_DOWNLOAD)
    }

    private fun onMode3Click(v: View) {
        notifyModeSelected(MODE_REPORT)
    }

    private fun notifyModeSelected(mode: Int) {
        // The listener runs before dismiss, so it runs while the dialog is still showing.
        modeListener(mode)
        dismiss()
    }

    companion object {
        /**
         * Each value is also what its button's handler passes to modeListener. The values 0 to 5
         * must stay distinct for the visibility checks to tell them apart.
         */
        const val MODE_REPLY: Int = 0
        const val MODE_DELETE: Int = 1
        const val MODE_BLIND: Int = 2
        const val MODE_REPORT: Int = 3
        const val MODE_MODIFY: Int = 4
        const val MODE_DOWNLOAD: Int = 5
    }
}
