/*
 * Inflates a row layout for a RecyclerView holder and writes one value into its data-binding
 * variable. Whether that write succeeds decides if the row is shown or hidden.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<BINDING : ViewDataBinding>(layoutRes: Int,
                                                            parent: ViewGroup?,
                                                            private val bindingVariableId: Int?) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent?.context).inflate(layoutRes, parent, false)) {

    /**
     * The non-null assertion makes construction throw if bind yields no binding for the inflated
     * view.
     */
    val binding: BINDING = DataBindingUtil.bind<BINDING>(itemView)!!

    // Hides the item view when binding the variable fails.
    fun bindVariable(o: Any?) {
        try {
            // With no variable id nothing is written, yet the row is still made visible.
            bindingVariableId?.let {
                binding.setVariable(it, o)
                binding.executePendingBindings()
            }

            itemView.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
            itemView.visibility = View.GONE
        }
    }
}
