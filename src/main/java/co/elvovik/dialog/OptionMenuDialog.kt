package co.elvovik.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import co.elvovik.R

/**
 * A list of the options in [menus] (1 delete, 2 private/public, 3 block, 4 edit), in id order. A tap
 * closes the list and hands the chosen id to [onMenuSelected]. setOther replaces an option's label.
 */
class OptionMenuDialog(
    private val context: Context,
    private val menus: Set<Int>,
    private val onMenuSelected: (Int) -> Unit
) {
    private val labels: MutableMap<Int, String> = mutableMapOf(
        1 to context.getString(R.string.common_delete),
        2 to context.getString(R.string.common_private),
        3 to context.getString(R.string.common_block),
        4 to context.getString(R.string.common_edit)
    )

    fun setOther(menu: Int, label: String) {
        labels[menu] = label
    }

    fun show() {
        // Ids without a label are left out.
        val ids = menus.sorted().filter { labels.containsKey(it) }
        AlertDialog.Builder(context)
            .setItems(ids.map { labels[it] }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                onMenuSelected(ids[which])
            }
            .show()
    }
}
