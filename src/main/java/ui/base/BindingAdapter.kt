/*
 * Generic RecyclerView adapter that owns a mutable item list and inflates one layout for every
 * row. When a binding variable id is given, it pushes each item into that variable on bind. Each
 * mutator changes the list and then notifies the adapter. removeItemAt sends a single removal
 * notice, while the other mutators trigger a full refresh.
 */
package ui.base

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingAdapter<ITEM, BINDING : ViewDataBinding>(
  private val layoutRes: Int,
  private val bindingVariableId: Int? = null,
) : RecyclerView.Adapter<BindingViewHolder<BINDING>>() {
  /**
   * The list is public and mutable, and editing it directly skips the notify calls.
   */
  val items = mutableListOf<ITEM>()

  fun addItems(newItems: List<ITEM>?) {
    if (newItems != null) {
      getItems().addAll(newItems)
      notifyDataSetChanged()
    }
  }

  fun clearItems() {
    items.clear()
    notifyDataSetChanged()
  }

  @JvmName("itemList")
  protected fun getItems() = items

  fun isEmpty() = items.isEmpty()

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: BindingViewHolder<BINDING>, position: Int) {
    holder.bind(items[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BINDING> {
    return object : BindingViewHolder<BINDING>(layoutRes, parent, bindingVariableId) {}
  }

  /**
   * -1 and indexes at or past the end are ignored, so no notification is sent for them.
   */
  fun removeItemAt(index: Int) {
    if (index == -1) return
    if (items.size <= index) return
    items.removeAt(index)
    notifyItemRemoved(index)
  }

  /**
   * A null list leaves the current items as they are; a non-null list replaces them entirely.
   */
  fun replaceItems(newItems: List<ITEM>?) {
    if (newItems == null)
      return
    val oldItems = getItems()
    oldItems.clear()
    oldItems.addAll(newItems)
    notifyDataSetChanged()
  }

  fun setItems(newItems: List<ITEM>) {
    items.clear()
    items.addAll(newItems)
    notifyDataSetChanged()
  }
}
