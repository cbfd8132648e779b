/*
 * Shows a tooltip overlay added over the activity's content view with slide animations. It gets a
 * back-stack entry, so Back removes it. The tooltip text travels in the arguments bundle and is
 * set into the binding once the view exists. A tap on the container closes the overlay, and the
 * positive text always shows the edit-profile string.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.databinding.MainTooltipBinding
import app.dialog.CloseableFragment
import co.elvovik.R

class ToolTipFragment : CloseableFragment() {
  /**
   * The binding exists only between onCreateView and onDestroyView, and dm throws if read outside
   * that window.
   */
  private var binding: MainTooltipBinding? = null
  private val dm: MainTooltipBinding
    get() = binding!!

  companion object Factory {

    private val TAG: String = ToolTipFragment::class.java.simpleName

    /**
     * The transaction commits asynchronously, so the returned fragment has no view yet when this
     * returns.
     */
    fun show(activity: AppCompatActivity, tooltip: String): ToolTipFragment {
      val newFragment = newInstance(tooltip)
      activity.supportFragmentManager.beginTransaction()
        .setCustomAnimations(R.animator.object_slide_up, R.animator.object_slide_down, R.animator.object_slide_up, R.animator.object_slide_down)
        .add(android.R.id.content, newFragment, TAG)
        .addToBackStack(null)
        .commit()

      return newFragment
    }

    private fun newInstance(tooltip: String): ToolTipFragment {
      val fragment = ToolTipFragment()
      val args = Bundle()
      args.putString("tooltip", tooltip)
      fragment.arguments = args

      return fragment
    }

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = MainTooltipBinding.inflate(inflater, container, false)
    return dm.root
  }

  override fun onDestroyView() {
    // Dropping the binding releases the destroyed view's references while the fragment itself may
    // stay on the back stack.
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dm.container.setOnClickListener { close() }
    dm.setTooltipText(arguments?.getString("tooltip"))
    dm.positiveText.setText(R.string.tooltip_edit_profile)
  }

}
