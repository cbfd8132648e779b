/*
 * Presents a single-choice list in a rounded bottom sheet and passes the chosen string to a
 * callback when the user confirms. The titles, items, initial index and callback are all
 * constructor arguments. The adapter is built once with the initial index and tracks the current
 * choice. The view binding exists only between onCreateView and onDestroyView.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.BottomSheetListBinding
import co.elvovik.R
import co.elvovik.adapter.SingleChoiceAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ListBottomSheetDialog(
    @StringRes private val titleRes: Int,
    private val items: List<String>,
    private val selectedIndex: Int,
    private val selectAction: (selectedValue: String) -> Unit
) : BottomSheetDialogFragment() {
    /**
     * The adapter is created when the fragment is constructed, so it keeps its selection if the
     * view is rebuilt.
     */
    private val adapter = SingleChoiceAdapter(items, selectedIndex)

    private var binding: BottomSheetListBinding? = null
    private val getBinding get() = requireNotNull(binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetListBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released here, so getBinding throws if it is used after the view is
        // destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding.title.setText(titleRes)
        getBinding.recyclerView.adapter = adapter
        getBinding.recyclerView.layoutManager = LinearLayoutManager(context)

        getBinding.confirmButton.setOnClickListener {
            // The confirmed value is looked up by the adapter's current position. A position
            // outside items makes get throw.
            selectAction(items.get(adapter.selectedPosition))
            dismiss()
        }
    }
}
