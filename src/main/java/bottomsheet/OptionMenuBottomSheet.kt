/*
 * newInstance packs the request key, item id, title, selected option and option list into the
 * arguments bundle. onCreateView reads that bundle back to build a vertical LinearLayout in code,
 * and each option's click listener calls onMenuClick, which reads the request key and item id from
 * the same bundle. The arguments are the only state the sheet keeps, so it has to be created
 * through newInstance, since requireArguments throws when no arguments were set.
 */
package bottomsheet

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A title and a list of options, the current one in bold. A tap closes the sheet and hands the
 * chosen option's string resource ("bundle_key_res_id") and the item id ("key_item_id") back as a
 * fragment result under the request key. A title of 0 or -1 (the boards pass -1) shows no title.
 */
class OptionMenuBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        val selected = args.getInt(KEY_SELECTED)
        // 16 dp turned into pixels with the screen density, truncated: at density 2.75 this gives
        // 44 px on every side of each row.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // getInt returns 0 for a missing key, so both the missing case and the -1 case fail
            // the > 0 test and no title row is added.
            args.getInt(KEY_TITLE).takeIf { it > 0 }?.let { title ->
                addView(TextView(context).apply {
                    setText(title)
                    setPadding(padding, padding, padding, padding)
                    setTypeface(typeface, Typeface.BOLD)
                })
            }
            args.getIntArray(KEY_MENUS)?.forEach { menu ->
                addView(TextView(context).apply {
                    setText(menu)
                    setPadding(padding, padding, padding, padding)
                    // Rows are matched to the selection by string resource id, so a repeated id in
                    // the list marks every copy as selected, and a selected id not in the list
                    // bolds nothing.
                    isSelected = menu == selected
                    if (menu == selected) setTypeface(typeface, Typeface.BOLD)
                    setOnClickListener { onMenuClick(menu) }
                })
            }
        }
    }

    /**
     * A missing request key becomes an empty string, and the result only reaches a listener
     * registered under that same key.
     */
    private fun onMenuClick(@StringRes menu: Int) {
        val args = requireArguments()
        setFragmentResult(
            args.getString(KEY_REQUEST).orEmpty(),
            bundleOf(KEY_ITEM_ID to args.getString(KEY_ITEM_ID), KEY_RES_ID to menu)
        )
        dismiss()
    }

    companion object {
        private const val KEY_REQUEST = "key_request"
        private const val KEY_TITLE = "key_title"
        private const val KEY_SELECTED = "key_selected"
        private const val KEY_MENUS = "key_menus"
        private const val KEY_ITEM_ID = "key_item_id"
        private const val KEY_RES_ID = "bundle_key_res_id"

        /**
         * menus arrives as an IntArray and is stored as it is, so onCreateView can read it with
         * getIntArray; passing no options shows only the title.
         */
        fun newInstance(
            requestKey: String,
            itemId: String,
            @StringRes title: Int,
            @StringRes selected: Int,
            @StringRes vararg menus: Int
        ): OptionMenuBottomSheet = OptionMenuBottomSheet().apply {
            arguments = bundleOf(
                KEY_REQUEST to requestKey,
                KEY_ITEM_ID to itemId,
                KEY_TITLE to title,
                KEY_SELECTED to selected,
                KEY_MENUS to menus
            )
        }
    }
}
