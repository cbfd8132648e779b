/*
 * Single-choice dialog that lists strings through SelectAdapter and returns the chosen index when
 * OK is pressed. Each tap resubmits the whole list with the tapped text marked selected, and OK
 * reads the adapter's first selected position. mustHaveDefault decides whether an initial
 * selection is forced or OK starts disabled.
 */
package app.selectlist

import android.content.Context
import android.view.View

import app.databinding.SelectPageDialogBinding
import app.dialog.BaseDialog
import app.util.DimenUtils
import app.util.LayoutHeightLimiter

/**
 * Dialog for choosing one item from a list.
 */
class SelectDialog(
    context: Context,
    title: String,
    items: List<String>,
    defaultSelectedPosition: Int = -1,
    mustHaveDefault: Boolean = true,
    listener: (Int) -> Unit
) : BaseDialog(context) {
    private val binding: SelectPageDialogBinding =
        SelectPageDialogBinding.inflate(layoutInflater, contentContainer, true)

    init {
        binding.apply {
            okButton.setOnClickListener { onConfirmClicked(listener, it) }
            cancelButton.setOnClickListener(this@SelectDialog::onCancelClicked)
            // With no item animator, resubmitted lists redraw without change animations.
            selectRecycler.itemAnimator = null
            // Every entry whose text equals the tapped text is marked, so duplicate strings become
            // selected together.
            selectRecycler.adapter = SelectAdapter { contents ->
                okButton.isEnabled = true
                recyclerAdapter?.submitList(items.map { SelectItem(it, it == contents.contents) }.toMutableList())
            }
        }

        // With -1 and mustHaveDefault true, the first item is selected; with false, OK is disabled
        // and no item is selected until a tap.
        val realDefault = if (mustHaveDefault) {
            if (defaultSelectedPosition < 0) 0 else defaultSelectedPosition
        } else {
            if (defaultSelectedPosition < 0) binding.okButton.isEnabled = false
            defaultSelectedPosition
        }

        // recyclerAdapter has no backing field, so reading it here in init still finds the adapter
        // assigned above.
        recyclerAdapter?.submitList(items.mapIndexed { index, contents -> SelectItem(contents, index == realDefault) })

        binding.root.apply {
            // Limits the root layout's height to 450dp once it has been laid out.
            viewTreeObserver.addOnGlobalLayoutListener(LayoutHeightLimiter(this, DimenUtils.dpToPx(450)))
        }
        setMessage(title)
        showFooter()
    }

    private val recyclerAdapter: SelectAdapter? get() = (binding.selectRecycler.adapter as? SelectAdapter)

    fun hideOverlay() {
        binding.cancelButton.visibility = View.INVISIBLE
    }

    private fun onConfirmClicked(listener: (Int) -> Unit, view: View) {
        // indexOfFirst gives -1 when nothing is selected, for example an out-of-range default with
        // OK enabled; 0 is used only if the adapter is missing.
        listener(recyclerAdapter?.getSelectedPosition() ?: 0)
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }
}
