/*
 * Feeds items to RecyclerView rows through data binding: DiffUtil compares each submitted list
 * with the last, every holder is inflated from one shared layout, and binding a position writes
 * that item into the holder's variable.
 */
package adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class DataBindingListAdapter<ITEM, BINDING : ViewDataBinding>(private val diffUtil: DiffUtil.ItemCallback<ITEM>,
                                                                       private val layoutRes: Int,
                                                                       private val bindingVariableId: Int? = null) :
        ListAdapter<ITEM, BindingViewHolder<BINDING>>(diffUtil) {

    class InflatingViewHolder<B : ViewDataBinding>(
            parent: ViewGroup, layoutRes: Int, bindingVariableId: Int?) :
            BindingViewHolder<B>(layoutRes, parent, bindingVariableId)

    fun add(list: List<ITEM>?) {
        if (list.isNullOrEmpty()) return
        /**
         * ListAdapter's current list is read-only, so it is copied, extended and submitted as a
         * new list for DiffUtil to compare.
         */
        val currentList = currentList
        val tempList = currentList.toMutableList()
        tempList.addAll(list)
        submitList(tempList)
    }

    fun submit(list: List<ITEM>?) {
        // A null list is ignored, but an empty list still clears every row.
        if (list == null) return
        submitList(list)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<BINDING>, position: Int) {
        val item = getItem(position)
        holder.bindVariable(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BINDING> {
        return InflatingViewHolder<BINDING>(parent, layoutRes, bindingVariableId)
    }
}
