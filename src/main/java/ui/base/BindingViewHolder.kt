/*
 * Inflates the layout into the parent without attaching it and wraps the view in its generated
 * data binding. bind sets the optional variable and runs pending bindings at once so the row shows
 * the item in the same frame. If binding throws, the row is hidden.
 */
package ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<BINDING : ViewDataBinding>(
  layoutRes: Int,
  parent: ViewGroup?,
  private val bindingVariableId: Int?,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent?.context).inflate(layoutRes, parent, false)) {
  /**
   * The non-null assertion fails if the layout is not a data binding layout.
   */
  val binding: BINDING = DataBindingUtil.bind<BINDING>(itemView)!!

  fun bind(item: Any?) {
    try {
      bindingVariableId?.let {
        binding.setVariable(it, item)
        binding.executePendingBindings()
      }
      itemView.visibility = View.VISIBLE
    } catch (ex: Exception) {
      ex.printStackTrace()
      itemView.visibility = View.GONE
    }
  }
}
