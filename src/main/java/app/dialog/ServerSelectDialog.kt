/*
 * Lets the user pick a server type and a test region with radio buttons preset from the saved
 * settings. The dialog only reads settings. The caller's confirm listener reads the choices
 * through getSelectedServer and getSelectedRegionIndex. The close button only dismisses.
 */
package app.dialog

import android.content.Context
import android.view.View
import app.databinding.DialogServerSelectBinding
import app.local.Region
import co.elvovik.R
import co.elvovik.core.model.server.ServerType
import co.elvovik.settings.SettingsPrefs

class ServerSelectDialog(context: Context) : BaseDialog(context) {
    /**
     * Lazy, but first read in init, so SettingsPrefs is resolved when the dialog is constructed.
     */
    private val settings by lazy { SettingsPrefs.getInstance() }

    private val binding = DialogServerSelectBinding.inflate(layoutInflater, contentContainer, true)

    init {
        selectCurrentServer()
        selectCurrentRegion()

        setTitle(R.string.change_server)
        setTitleStyle(R.color.alive_orange)

        binding.btnClose.setOnClickListener { onCloseClick(this, it) }
    }

    private fun selectCurrentServer() {
        when (settings.getServerType()) {
            ServerType.PROD -> binding.rbServerProd.setChecked(true)
            ServerType.STAGE -> binding.rbServerStage.setChecked(true)
            ServerType.DEV -> binding.rbServerDev.setChecked(true)
        }
    }

    private fun selectCurrentRegion() {
        // Uses -1 when nothing is stored. Any value that fromIndex maps to null checks the default
        // button.
        val savedRegion = settings.getInt2("key_test_region", -1)

        when (Region.fromIndex(savedRegion)) {
            Region.KOREA -> binding.rbRegionKorea.setChecked(true)
            Region.JAPAN -> binding.rbRegionJapan.setChecked(true)
            Region.SAUDI -> binding.rbRegionSaudi.setChecked(true)
            Region.USA -> binding.rbRegionUsa.setChecked(true)
            null -> binding.rbRegionDefault.setChecked(true)
        }
    }

    /**
     * Returns -1 for the default button and also when no region button is checked. This is the
     * same -1 used as the default when reading the saved region.
     */
    fun getSelectedRegionIndex(): Int {
        return when {
            binding.rbRegionDefault.isChecked -> -1
            binding.rbRegionKorea.isChecked -> Region.KOREA.index
            binding.rbRegionJapan.isChecked -> Region.JAPAN.index
            binding.rbRegionSaudi.isChecked -> Region.SAUDI.index
            binding.rbRegionUsa.isChecked -> Region.USA.index
            else -> -1
        }
    }

    /**
     * Falls back to PROD when no server button is checked.
     */
    fun getSelectedServer(): ServerType {
        return when {
            binding.rbServerProd.isChecked -> ServerType.PROD
            binding.rbServerStage.isChecked -> ServerType.STAGE
            binding.rbServerDev.isChecked -> ServerType.DEV
            else -> ServerType.PROD
        }
    }

    fun setOnConfirmListener(listener: View.OnClickListener) {
        // Replaces any earlier confirm listener. This class sets no confirm handler of its own.
        binding.btnConfirm.setOnClickListener(listener)
    }

    companion object {
        private fun onCloseClick(dialog: ServerSelectDialog, view: View) {
            dialog.dismiss()
        }
    }
}
