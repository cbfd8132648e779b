package co.elvovik.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.local.CountryManager
import report.ReportMenu

/**
 * A list of the report reasons for [contentType] ("Talk", "Cast", ...) in the current country. A tap
 * closes the list and hands the chosen reason to [onReportSelected].
 */
class ReportDialog(
    private val context: Context,
    private val contentType: String,
    private val onReportSelected: (ReportMenu) -> Unit
) {
    fun show() {
        val menus = ReportMenu.getMenus(CountryManager.instance.country, contentType)
        AlertDialog.Builder(context)
            .setItems(menus.map { context.getString(it.titleRes) }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                onReportSelected(menus[which])
            }
            .show()
    }
}
