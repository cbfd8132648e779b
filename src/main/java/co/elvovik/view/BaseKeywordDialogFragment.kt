/*
 * Base for a full-screen keyword-selection dialog: it inflates the keyword layout, lays the
 * keyword list out with a flexbox manager, and leaves the edit, reset and confirm actions to
 * subclasses. The back icon and the back key both go through handleBack, whose result depends on
 * the isEditMode argument. The binding exists only from onCreateView to onDestroyView, so
 * subclasses must use it inside that span.
 */
package co.elvovik.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.databinding.KeywordSelectBinding
import app.util.setStrikeThrough
import com.google.android.flexbox.FlexboxLayoutManager

abstract class BaseKeywordDialogFragment : DialogFragment() {

  companion object

  private var _binding: KeywordSelectBinding? = null

  /**
   * Throws NullPointerException if read before onCreateView or after onDestroyView.
   */
  protected val binding: KeywordSelectBinding
    get() = _binding!!

  /**
   * Needs a live view, since it goes through binding.
   */
  fun setSelected(selected: Boolean) {
    binding.btConfirm.isSelected = selected
    binding.tvReset.isSelected = selected
  }

  /**
   * A missing arguments bundle or key gives an empty string; the value is read once and cached.
   */
  val selectedKeyword: String by lazy { arguments?.getString("selectedKeyword", "") ?: "" }
  private val isEditMode by lazy { arguments?.getBoolean("isEditMode", false) ?: false }

  abstract fun onEditClicked()
  abstract fun onResetClicked()
  abstract fun onConfirmClicked()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Routes the back key to handleBack instead of the dialog's default handling.
    return object : Dialog(requireContext(), theme) {
      override fun onBackPressed() {
        handleBack()
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    _binding = KeywordSelectBinding.inflate(inflater, container, false)
    val root = binding.root
    // consumes clicks on the background
    root.setOnClickListener {
    }
    isCancelable = false
    initView()
    return root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onStart() {
    super.onStart()

    val window = dialog?.window ?: return
    // Fills the screen with a transparent window background, so only the inflated layout shows.
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.ivBack.setOnClickListener { handleBack() }
    binding.tvMoreKeyword.setOnClickListener { onResetClicked() }
    binding.btConfirm.setOnClickListener { onEditClicked() }
    binding.tvReset.setOnClickListener { onConfirmClicked() }
    binding.tvMoreKeyword.setStrikeThrough()
  }

  private fun handleBack() {
    // In edit mode only this dialog closes; otherwise the back press goes to the host activity.
    if (isEditMode) {
      dismiss()
    } else {
      activity?.onBackPressed()
    }
  }

  private fun initView() {
    val layoutManager = FlexboxLayoutManager(activity)
    layoutManager.flexDirection = 0
    layoutManager.justifyContent = 2
    layoutManager.alignItems = 2
    binding.rvKeywords.layoutManager = layoutManager
  }
}
